/*
 * Listener for the button of SettingWebViewClient's certificate error dialog; a click cancels the
 * pending request, so the WebView does not load the page.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {

	final SettingWebViewClient webViewClient;
	final SslErrorHandler handler;

	SslCancelListener(SettingWebViewClient wvc, SslErrorHandler h) {
		webViewClient = wvc;
		handler = h;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.cancel();
	}
}
