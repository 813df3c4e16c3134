package ph.norsatra.customim.core;

import android.content.Context;
import android.widget.ImageView;

/**
 * Full-screen image view that can open by growing from a rectangle on the screen (the thumbnail
 * that was tapped) to its own size.
 */
public class ZoomImageView extends ImageView {
	private int startWidth;
	private int startHeight;
	private int startX;
	private int startY;
	private boolean entering;

	public ZoomImageView(Context context) {
		super(context);
	}

	public void setStartRect(int width, int height, int x, int y) {
		startWidth = width;
		startHeight = height;
		startX = x;
		startY = y;
	}

	/**
	 * Runs once the view has its size.
	 */
	public void startEnterAnimation() {
		entering = true;
		requestLayout();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (entering && w > 0 && h > 0) {
			// Cleared first so later size changes do not replay the animation.
			entering = false;
			int[] location = new int[2];
			getLocationOnScreen(location);
			// Pivot at the top left, so the scaled view's corner lands on the start rectangle's
			// corner.
			setPivotX(0);
			setPivotY(0);
			setScaleX((float) startWidth / w);
			// E.g. a 270x480 thumbnail on a 1080x1920 view starts at scale 0.25 on both axes.
			setScaleY((float) startHeight / h);
			// Offset from the view's own screen position to the thumbnail's.
			setTranslationX(startX - location[0]);
			setTranslationY(startY - location[1]);
			animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300).start();
		}
	}
}
