package ph.norsatra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left as HH:MM:SS and counts it down once a second until it reaches zero.
 */
public class CountdownView extends TextView implements Runnable {
	private long secondsLeft;

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDate(int hour, int min, int second) {
		// This is long arithmetic: 1, 30, 5 gives 5405 seconds.
		secondsLeft = hour * 3600L + min * 60L + second;
	}

	/** Shows the time left and (re)starts the ticking. */
	public void updateView() {
		// Removing any pending tick first keeps repeated calls from running two countdowns at
		// once.
		removeCallbacks(this);
		show();
		if (secondsLeft > 0)
			postDelayed(this, 1000);
	}

	@Override
	public void run() {
		secondsLeft--;
		updateView();
	}

	private void show() {
		// 5405 seconds shows as "01:30:05"; hours are not capped at 24.
		setText(String.format("%02d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60));
	}

	@Override
	protected void onDetachedFromWindow() {
		// The pending tick is stopped once the view leaves the window.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
