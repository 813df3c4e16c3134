package ph.norsatra.crop;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

/**
 * Highlight with a circular crop area.
 */
public class CircleHighlightView extends HighlightView {


	public CircleHighlightView(View view) {
		super(view);
	}

	/**
	 * Determines which edges are hit by touching at (x, y).
	 * 
	 * @param x
	 *            The x coordinate (screen space).
	 * @param y
	 *            The y coordinate (screen space).
	 * @return the grow edges near the circle outline, MOVE inside the
	 *         circle, or GROW_NONE.
	 */
	private int getHit(float x, float y) {
		final Rect r = computeDisplayRect();

		final int hysteresis = 20;
		int retval = GROW_NONE;

		// The radius comes from the width alone, and centerY reuses it, so the display rect is
		// assumed to be square.
		int mRadius = (r.right - r.left) / 2;
		// center point of the circle
		int centerX = r.left + mRadius;
		int centerY = r.top + mRadius;

		// calculate distance from point x, y to center;
		double distanceToCenter = Math.sqrt((x - centerX)
				* (x - centerX) + (y - centerY) * (y - centerY));
		// detect (x, y) near the outline of the circle
		if (Math.abs(distanceToCenter - mRadius) <= hysteresis) {
			if (x < centerX) {
				retval |= GROW_LEFT_EDGE;
			} else {
				retval |= GROW_RIGHT_EDGE;
			}

			if (y < centerY) {
				retval |= GROW_TOP_EDGE;
			} else {
				retval |= GROW_BOTTOM_EDGE;
			}
		} else if (distanceToCenter > mRadius) {
			return GROW_NONE;
		} else if (distanceToCenter < mRadius) {
			// Strictly inside the circle and away from the outline, the touch moves the crop.
			return MOVE;
		}

		return retval;
	}

	@Override
	public int getEdgeAt(float x, float y) {
		return getHit(x, y);
	}

	/**
	 * Handles motion (dx, dy) in screen space. The "edge" parameter specifies
	 * which edges the user is dragging.
	 * 
	 * @param edge
	 * @param dx
	 * @param dy
	 */
	@Override
	void handleMotion(int edge, float dx, float dy) {
		final Rect r = computeDisplayRect();

		if (edge == MOVE) {
			// Convert to image space before sending to moveBy().
			moveBy(dx * (cropRect.width() / r.width()),
					dy * (cropRect.height() / r.height()));
		} else {
			if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
				dx = 0;
			}

			if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
				dy = 0;
			}

			// Convert to image space before sending to resizeBy().
			if (Math.abs(dx) < Math.abs(dy)) {
				dx = 0;
			}

			dx *= (cropRect.width() / r.width());
			dy *= (cropRect.height() / r.height());

			// The sign is flipped for the left and top edges, so dragging outward grows the
			// circle.
			dx *= ((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1;
			dy *= ((edge & GROW_TOP_EDGE) != 0) ? -1 : 1;

			resizeBy(dx, dy);
		}
	}


	@Override
	protected void draw(Canvas canvas) {
		canvas.save();
		Path path = new Path();

		strokePaint.setStrokeWidth(strokeWidth);

		if (!isVisible()) {
			strokePaint.setColor(0xFF000000);
			canvas.drawRect(displayRect, strokePaint);
		} else {

			final Rect viewDrawingRect = new Rect();
			view.getDrawingRect(viewDrawingRect);

			// The radius comes from the width; the circle is inscribed in the top-left square of
			// displayRect.
			float radius = (displayRect.right - displayRect.left) / 2;
			path.addCircle(displayRect.left + radius, displayRect.top
					+ radius, radius, Path.Direction.CW);

			// The path is used to dim everything outside the circle.
			strokePaint.setColor(outlineColor);
			// Dims everything outside the circle. Restored before stroking so the outline stays
			// fully visible.
			canvas.clipPath(path, Region.Op.DIFFERENCE);
			canvas.drawRect(viewDrawingRect, dimPaint);
			canvas.restore();
			// Finally, the cropping path is drawn.
			canvas.drawPath(path, strokePaint);

			if (handleMode == HandleMode.Always
					|| handleMode == HandleMode.Changing
					&& modifyMode == ModifyMode.Grow) {
				drawHandles(canvas);
			}

		}
	}
}
