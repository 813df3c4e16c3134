/*
 * WebViewClient for OrderPayWebviewActivity. Page start and finish callbacks reach the base class
 * only while the activity's initialized flag is set, and the first finished page clears it. On a
 * certificate error, a dialog explains the problem. Its ok and cancel buttons both use
 * OrderPayCancelClickListener, so the load is cancelled either way.
 */
package ph.norsatra.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderPayWebViewClient extends WebViewClient {
	final OrderPayWebviewActivity activity;

	OrderPayWebViewClient(OrderPayWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.initialized) {
			super.onPageFinished(view, url);
		}
		// Reset after each finished page; later pages skip the base callbacks until the activity
		// sets initialized again.
		activity.initialized = false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.initialized) {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, final SslErrorHandler handler,
								   SslError error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String message = "A generic error occurred";
		// Only the primary error selects the text. A code outside these five keeps the generic
		// text, giving "A generic error occurred The page cannot be loaded securely."
		switch (error.getPrimaryError()) {
			case SslError.SSL_DATE_INVALID:
				message = "The date of the certificate is invalid";
				break;
			case SslError.SSL_EXPIRED:
				message = "The certificate has expired.";
				break;
			case SslError.SSL_IDMISMATCH:
				message = "The certificate Hostname mismatch.";
				break;
			case SslError.SSL_NOTYETVALID:
				message = "The certificate is not yet valid.";
				break;
			case SslError.SSL_UNTRUSTED:
				message = "The certificate authority is not trusted.";
				break;
		}
		message += " The page cannot be loaded securely.";
		builder.setTitle("SSL Certificate Error");
		builder.setMessage(message);
		builder.setPositiveButton("ok", new OrderPayCancelClickListener(this, handler));
		builder.setNegativeButton("cancel", new OrderPayCancelClickListener(this, handler));
		final AlertDialog dialog = builder.create();

		dialog.show();
	}

}
