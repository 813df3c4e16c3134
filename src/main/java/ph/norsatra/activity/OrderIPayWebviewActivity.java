/*
 * Shows the order-success page in a WebView for the order number passed as "placeOrderNo". It does
 * this by posting "orderNo=<number>" to AppConfig's orderSuccessUrl. JavaScript is enabled, and a
 * WebAppInterface is exposed to pages as "Android". Link navigation stays inside the view until a
 * URL containing "success.html" is reached; then loading stops and the activity closes. The back
 * key walks the WebView history before leaving the screen.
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

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

import ph.norsatra.R;
import ph.norsatra.entity.WebAppInterface;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ProgressWebView;

public class OrderIPayWebviewActivity extends Activity {

	private ProgressWebView webView;
	private String payUrl;
	private String orderParams;
	boolean webViewReady = true;

	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payview);

		Intent intent = getIntent();
		String placeOrderNo = intent.getStringExtra("placeOrderNo");

		payUrl = AppConfig.getInstance().orderSuccessUrl;
		// The order number is sent as a form field rather than appended to the URL.
		orderParams = "orderNo=" + placeOrderNo;

		webView = (ProgressWebView) findViewById(R.id.webview);
		final String mUrl = payUrl + orderParams;

		WebSettings settings = webView.getSettings();

		settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		settings.setJavaScriptEnabled(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("gb2312");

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
				// Returning true for every URL keeps navigation out of the system browser;
				// non-success URLs are loaded into this view explicitly.
				if (url.indexOf("success.html") != -1) {
					view.stopLoading();
					// Closing the activity returns the user to the previous screen once the
					// success page is requested.
					finish();
					webViewReady = true;
				} else {
					view.loadUrl(url);
				}

				return true;
			}
		};

		webView.setWebViewClient(webClient);


		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("appKey", Utils.getDeviceId(this));
		extraHeaders.put("token", ph.norsatra.manager.AppConfig.getToken());
		// postUrl sends these bytes as the POST body to payUrl.
		webView.postUrl(payUrl, EncodingUtils.getBytes(orderParams, "base64"));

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
