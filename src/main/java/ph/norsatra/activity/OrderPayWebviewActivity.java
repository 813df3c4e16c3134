/*
 * Hosts a payment gateway form in a WebView. The "webViewMsg" extra is JSON, which Gson maps to
 * PayWebviewParams. Its fields are joined into a form-encoded string and posted to the JSON's
 * "requestUrl". Pages can call the WebAppInterface exposed as "Android", and links stay inside the
 * view. Reaching a URL containing "success.html" stops loading and opens MainActivity with the
 * flag "del_order". The back key walks the WebView history first.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.gson.Gson;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.entity.PayWebviewParams;
import ph.norsatra.entity.WebAppInterface;
import ph.norsatra.views.ProgressWebView;

public class OrderPayWebviewActivity extends Activity {

	private ProgressWebView webView;
	private String requestUrl;
	private String postParams;
	boolean initialized = true;

	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payview);
		initialized = true;
		Intent intent = getIntent();

		// If this extra is not valid JSON or lacks "requestUrl", the exception is printed and
		// requestUrl and postParams are still null when posted below.
		String webViewMsg = intent.getStringExtra("webViewMsg");
		try {
			JSONObject webViewJson = new JSONObject(webViewMsg);
			Gson gson = new Gson();
			PayWebviewParams paymentParams = new PayWebviewParams();
			// Gson fills the form fields; requestUrl itself is read from the same JSON through
			// JSONObject.
			paymentParams = gson.fromJson(webViewMsg, PayWebviewParams.class);
			requestUrl = webViewJson.getString("requestUrl");
			// Values are concatenated with no URL encoding, so each field enters the body exactly
			// as the JSON held it. A null field becomes the text "null", e.g. "&lang=null".
			postParams = "mpsMode=" + paymentParams.getMpsMode() + "&secure="
					+ paymentParams.getSecure() + "&failUrl="
					+ paymentParams.getFailUrl() + "&currCode="
					+ paymentParams.getCurrCode() + "&lang="
					+ paymentParams.getLang() + "&requestUrl="
					+ paymentParams.getRequestUrl() + "&successUrl="
					+ paymentParams.getSuccessUrl() + "&amount="
					+ paymentParams.getAmount() + "&secureHash="
					+ paymentParams.getSecureHash() + "&payType="
					+ paymentParams.getPayType() + "&orderRef="
					+ paymentParams.getOrderRef() + "&cancelUrl="
					+ paymentParams.getCancelUrl() + "&merchantId="
					+ paymentParams.getMerchantId() + "&payMethod="
					+ paymentParams.getPayMethod();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		webView = (ProgressWebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();

		settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		settings.setJavaScriptEnabled(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.addJavascriptInterface(new WebAppInterface(this), "Android");

		Button backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 设置Web视图
		WebViewClient webClient = new WebViewClient() {

			// 如果我们希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// On success this screen is not finished; instead it opens MainActivity with flag
				// "del_order".
				if (url.indexOf("success.html") != -1) {
					view.stopLoading();
					startActivity(new Intent(getApplicationContext(),
							MainActivity.class).putExtra("flag", "del_order"));
				} else {
					view.loadUrl(url);
				}

				// Returning true for every URL keeps all navigation inside this WebView.
				return true;
			}
		};

		webView.setWebViewClient(webClient);


		// Sends the form fields as the POST body to the gateway URL taken from the JSON.
		webView.postUrl(requestUrl, EncodingUtils.getBytes(postParams, "base64"));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back goes to the previous page. Otherwise the default
		// handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
