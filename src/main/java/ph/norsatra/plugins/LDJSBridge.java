package ph.norsatra.plugins;

import android.webkit.WebView;

/**
 * The page side of the in-app web view: defines window.LDJSBridge and fires DOM events on the
 * document.
 */
class LDJSBridge {
    private final WebView webView;

    LDJSBridge(WebView webView) {
        this.webView = webView;
    }

    void init() {
        // "||{}" keeps an existing LDJSBridge object, so a second init does not replace it.
        webView.loadUrl("javascript:window.LDJSBridge=window.LDJSBridge||{};");
    }

    void fireEvent(String name) {
        // name goes into the script unescaped, so it must not contain a single quote. The event
        // bubbles and can be cancelled.
        webView.loadUrl("javascript:(function(){var e=document.createEvent('Events');e.initEvent('"
                + name + "',true,true);document.dispatchEvent(e);})();");
    }
}
