/*
 * Text span that draws the current frame of a FrameAnimationDrawable. Its constructor starts a
 * FrameTicker, which advances the frame index on the constructing thread's looper.
 */
package ph.norsatra.customim.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

public class EmoticonSpan extends DynamicDrawableSpan {
	Drawable drawable;
	public EmoticonSpan(Drawable d) {
		drawable = d;
		// tick the animation
		Handler handler = new Handler();
		// The Handler created above binds to the constructing thread, which must have a Looper.
		handler.post(new FrameTicker(this, handler));
	}
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		int transY = bottom - b.getBounds().bottom;
		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent;
		}
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
	@Override
	public Drawable getDrawable() {
		// The drawable passed to the constructor must be a FrameAnimationDrawable, or this cast
		// fails.
		return ((FrameAnimationDrawable) drawable).getCurrentFrame();
	}
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		// Reserves the frame's height above the baseline and nothing below; an 80x80 frame gives
		// ascent -80 and a width of 80.
		if (fm != null) {
			fm.ascent = -rect.bottom;
			fm.descent = 0;
			fm.top = fm.ascent;
			fm.bottom = 0;
		}
		return rect.right;
	}
}
