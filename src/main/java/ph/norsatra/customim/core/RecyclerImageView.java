/*
 * ImageView whose only added behaviour is clearing its drawable each time it is detached from its
 * window; the constructors simply chain to the three-argument form.
 */
package ph.norsatra.customim.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclerImageView extends ImageView {

	public RecyclerImageView(Context context) {
		this(context, null);
	}

	public RecyclerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Release the image once the view leaves the window.
		setImageDrawable(null);
	}
}
