/*
 * Activity with a back button, a title view and a JavaScript-enabled WebView that loads the URL
 * extra if one is present; without it the page stays blank. A bridge object and custom web and
 * chrome clients, each built with this activity, are attached before loading.
 */
package ph.norsatra.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.utils.AppConfig;

/**
 * In-app web page for links marked openLinkInNewWebView; the URL comes in the extra named by
 * AppConfig.webViewLoadUrl. Links inside the page route through LinkWebViewClient.
 */
public class LDPBaseWebViewActivity extends Activity {
    /**
     * These fields are package-private, so the clients in this package that receive the activity
     * can reach them.
     */
    boolean pageStarted = false;
    LDJSBridge jsBridge;
    TextView titleView;
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ldp_webview);
        findViewById(R.id.btn_back).setOnClickListener(new FinishOnClickListener(this));
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        jsBridge = new LDJSBridge(webView);
        webView.setWebViewClient(new LinkWebViewClient(this));
        webView.setWebChromeClient(new TitleChromeClient(this));
        String url = getIntent().getStringExtra(AppConfig.webViewLoadUrl);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and closes the activity only when there is no
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
