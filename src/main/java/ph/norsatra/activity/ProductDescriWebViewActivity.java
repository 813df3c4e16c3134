/*
 * Loads a product's description page into a ProgressWebView by POSTing "productId=<id>" to the
 * configured description URL. JavaScript is on, and a WebAppInterface is exposed to page scripts
 * as "Android". Page navigation goes through ProductDescriWebViewClient, and the back key steps
 * through the web history before leaving the screen.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.Button;

import org.apache.http.util.EncodingUtils;

import ph.norsatra.R;
import ph.norsatra.entity.WebAppInterface;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.views.ProgressWebView;

public class ProductDescriWebViewActivity extends Activity {
	private ProgressWebView webView;

	/** 请求地址 */
	private String url;
	/** 产品ID */
	private String productId;
	/** 请求参数 */
	private String postData;
	boolean loaded = true;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetail_view);
		loaded = true;
		Intent intent = getIntent();
		productId = intent.getStringExtra("productId");
		url = AppConfig.getInstance().descriptionUrl;
		// If the productId extra is missing, the body becomes "productId=null", because string
		// concatenation writes null as text.
		postData = "productId=" + productId;
		webView = (ProgressWebView) this.findViewById(R.id.webview);
		WebSettings wSet = webView.getSettings();
		// Wide viewport plus overview mode make the page lay out at its own width and start zoomed
		// out to fit the screen.
		wSet.setUseWideViewPort(true);
		wSet.setLoadWithOverviewMode(true);
		wSet.setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		Button backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(new ProductDescriWebViewCloseListener(this));
		ProductDescriWebViewClient productWebViewClient = new ProductDescriWebViewClient(this);
		webView.setWebViewClient(productWebViewClient);
		webView.postUrl(url, EncodingUtils.getBytes(postData, "base64"));

	}

	/** 返回按钮的监听事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous web page while one exists. The default handling runs only on
		// the first page or for other keys, and for back that closes the activity.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
