/*
 * WebView client for the settings web page that keeps the default page start and finish handling
 * and, on a certificate error, shows a modal dialog naming the error. The dialog's one button
 * hands the SslErrorHandler to SslCancelListener, which cancels the load.
 */
package ph.norsatra.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SettingWebViewClient extends WebViewClient {

	final SettingWebviewActivity activity;

	SettingWebViewClient(SettingWebviewActivity a) {
		activity = a;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		String message;

		// Only the primary error is reported; for example SSL_EXPIRED gives "The certificate has
		// expired.", and codes not listed here fall to the generic message.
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
		builder.setTitle("SSL Certificate Error");
		builder.setMessage(message);
		// Not cancelable, so back presses and outside taps cannot close it and the handler gets
		// its answer only through the button.
		builder.setCancelable(false);
		builder.setNegativeButton("cancel", new SslCancelListener(this, handler));
		final AlertDialog dialog = builder.create();
		dialog.show();

	}
}
