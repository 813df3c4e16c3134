/*
 * Builds a loading dialog in code, with an indeterminate spinner and the message side by side in
 * an untitled Dialog, and returns it without showing it.
 */
package ph.norsatra.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

	/** A dialog with a spinner and the message beside it; the caller shows and dismisses it. */
	public static Dialog createLoadingDialog(Context context, String msg) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// 16 dp in pixels: on a density of 2.0 this is 32 px, used for the outer padding and for
		// the gap between the spinner and the text.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(msg);
		text.setPadding(padding, 0, 0, 0);
		layout.addView(text);
		Dialog dialog = new Dialog(context);
		// The title must be turned off before setContentView, or the window feature request fails.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		return dialog;
	}
}
