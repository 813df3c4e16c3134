/*
 * Dialog button handler that tells the pending SSL error handler to proceed, so the WebView keeps
 * loading despite the certificate error.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedClickListener implements DialogInterface.OnClickListener {
	final ProductDescriWebViewClient owner;
	final SslErrorHandler handler;
	SslProceedClickListener(ProductDescriWebViewClient owner, SslErrorHandler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.proceed();
	}
}
