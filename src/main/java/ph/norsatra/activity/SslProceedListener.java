/*
 * Dialog button listener that tells the SslErrorHandler to proceed, letting the WebView go on
 * loading despite the certificate error.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {

	final SettingWebViewClient webViewClient;
	final SslErrorHandler handler;

	SslProceedListener(SettingWebViewClient wvc, SslErrorHandler h) {
		webViewClient = wvc;
		handler = h;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.proceed();
	}
}
