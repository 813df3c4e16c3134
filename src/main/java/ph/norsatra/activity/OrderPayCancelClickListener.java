/*
 * Button handler that OrderPayWebViewClient attaches to both buttons of its SSL error dialog; it
 * cancels the load through the SslErrorHandler it holds.
 */
package ph.norsatra.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class OrderPayCancelClickListener implements android.content.DialogInterface.OnClickListener {
	final OrderPayWebViewClient client;
	final SslErrorHandler handler;

	OrderPayCancelClickListener(OrderPayWebViewClient client, SslErrorHandler handler) {
		this.client = client;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.cancel();
	}
}
