/*
 * Positive-button handler for the same dialog; it calls proceed on the SslErrorHandler, so the web
 * view keeps loading the page despite the certificate error.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class OrderIPayProceedClickListener implements android.content.DialogInterface.OnClickListener {
	final OrderIPayWebViewClient client;
	final SslErrorHandler handler;

	OrderIPayProceedClickListener(OrderIPayWebViewClient client, SslErrorHandler handler) {
		this.client = client;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.proceed();
	}
}
