/*
 * WebView client for the product description screen. It gates page callbacks on the activity's
 * loaded flag and asks the user how to handle SSL certificate errors. The dialog names the primary
 * error and offers continue or cancel, each wired to the pending SslErrorHandler.
 */
package ph.norsatra.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductDescriWebViewClient extends WebViewClient {
	final ProductDescriWebViewActivity activity;
	ProductDescriWebViewClient(ProductDescriWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		// The super callback runs only while loaded is true, and the flag is then cleared. After
		// one finished page, later start and finish events skip super until the activity sets the
		// flag again.
		if(activity.loaded){
			super.onPageFinished(view, url);
		}
		activity.loaded = false;
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if(activity.loaded){
			super.onPageStarted(view, url, favicon);
		}
	}
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Both button listeners hold this handler. The load waits until the user picks continue or
		// cancel.
		final SslErrorHandler handlerFinal = handler;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String message = "SSL Certificate error.";
		// Only the primary error chooses the text. Any code not listed falls through to the
		// generic message.
		switch (error.getPrimaryError()) {
		case SslError.SSL_UNTRUSTED:
			message = "The certificate authority is not trusted.";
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
		case SslError.SSL_DATE_INVALID:
			message = "The date of the certificate is invalid";
			break;
		default:
			message = "A generic error occurred";
			break;
		}
		message += " Do you want to continue anyway?";

		builder.setTitle("SSL Certificate Error");
		builder.setMessage(message);
		builder.setPositiveButton("continue",
				new SslProceedClickListener(this, handlerFinal));
		builder.setNegativeButton("cancel", new SslCancelClickListener(this, handlerFinal));
		final AlertDialog dialog = builder.create();
		dialog.show();
	}
}
