/*
 * Chrome client that shows each page title the WebView reports in the activity's title view;
 * JavaScript alerts keep the default handling.
 */
package ph.norsatra.plugins;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final LDPBaseWebViewActivity activity;

    TitleChromeClient(LDPBaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Called whenever the page title changes, so the header follows navigation inside the
        // WebView.
        activity.titleView.setText(title);
    }
}
