/*
 * Image view for cropping that keeps a list of highlight overlays in step with the zoomable image:
 * each translation or zoom of the image is applied to every highlight's matrix, its on-screen
 * rectangle is recomputed, and the highlights are drawn after the image. Touches pick the first
 * highlight whose getEdgeAt reports a hit and send it drag deltas while the finger moves. On
 * release the view zooms so that highlight fills about 60% of the view, and keepInside pans the
 * image when a highlight's screen rectangle crosses the view bounds.
 */
package ph.norsatra.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * View that shows an image together with the crop highlight overlays.
 */
public class CropImageView extends ZoomableImageView {
    /**
     * Highlight grabbed at ACTION_DOWN; while it is null, ACTION_MOVE and ACTION_UP leave all
     * highlights alone.
     */
    HighlightView selectedView;
    Context context;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context) {
        super(context);
    }

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
    /**
     * Edge bitmask saved at ACTION_DOWN and replayed on each ACTION_MOVE; a top-left grab gives
     * GROW_LEFT_EDGE|GROW_TOP_EDGE = 2|8 = 10.
     */
    private int motionEdge;

    private void keepInside(HighlightView hv) {
        final Rect r = hv.displayRect;

        // Each delta is non-zero only on the side that is crossed; with getLeft() = 0 and r.left =
        // -30, panDeltaX1 = 30 and the image pans 30 px right.
        final int panDeltaX1 = Math.max(0, getLeft() - r.left);
        final int panDeltaX2 = Math.min(0, getRight() - r.right);
        final int panDeltaY1 = Math.max(0, getTop() - r.top);
        final int panDeltaY2 = Math.min(0, getBottom() - r.bottom);

        // If both sides are crossed, the left or top correction wins.
        final int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
        final int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

        if (panDeltaX != 0 || panDeltaY != 0) {
            panBy(panDeltaX, panDeltaY);
        }
    }

    private void zoomToHighlight(HighlightView hv) {
        final Rect r = hv.displayRect;

        final float width = r.width();
        final float height = r.height();

        // Target scale so the highlight fills 60% of the tighter dimension, never below 1; a
        // 1000x800 view with a 250x400 highlight at scale 1 gives min(2.4, 1.2) = 1.2.
        float s = Math.max(1, Math.min(
                (getWidth() / width) * 0.6f,
                (getHeight() / height) * 0.6f) * getScale());

        // Zooms only when the change exceeds 10% of the target: |1.2 - 1| / 1.2 ≈ 0.17, so that
        // example animates over 300 ms.
        if ((Math.abs(s - getScale()) / s) > 0.1) {

            final float[] coordinates = {
                    hv.cropRect.centerX(),
                    hv.cropRect.centerY(),
            };

            // Maps the crop centre from image space to view coordinates, so the zoom pivots on it.
            getUnrotatedMatrix().mapPoints(coordinates);

            zoomToAnimated(
                    s,
                    coordinates[0],
                    coordinates[1],
                    300
            );
        }

        keepInside(hv);
    }

    @Override
    protected void postTranslate(float deltaX, float deltaY) {
        super.postTranslate(deltaX, deltaY);

        // Applies the same delta to every highlight so each stays aligned with the image.
        for (HighlightView hv : highlightViews) {
            hv.matrix.postTranslate(deltaX, deltaY);
            hv.updateDisplayRect();
        }
    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);

        for (HighlightView hv : highlightViews) {
            // After a zoom, each highlight takes a fresh copy of the image's unrotated matrix
            // instead of a delta.
            hv.matrix.set(getUnrotatedMatrix());
            hv.updateDisplayRect();
        }
    }

    /**
     * Adds a HighlightView, and displays it immediately.
     *
     * @param hv HighlightView desired to be added to ImageView
     */
    public void addHighlightView(HighlightView hv) {

        highlightViews.add(hv);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Highlights are re-synced only once a bitmap is shown; visible ones are also zoomed to.
        if (bitmapDisplayed.getBitmap() != null) {
            for (HighlightView hv : highlightViews) {
                hv.matrix.set(getUnrotatedMatrix());
                hv.updateDisplayRect();
                if (hv.isVisible()) {
                    zoomToHighlight(hv);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (((CropActivity) context).isBusy()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first highlight hit wins: the inner break ends the loop, the outer one ends
                // the case.
                for (HighlightView hv : highlightViews) {
                    final int edge = hv.getEdgeAt(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        motionEdge = edge;
                        selectedView = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        // A MOVE hit sets Move mode and any edge hit sets Grow, which controls
                        // when handles are drawn.
                        selectedView.setModifyMode((edge == HighlightView.MOVE) ? HighlightView.ModifyMode.Move : HighlightView.ModifyMode.Grow);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectedView != null) {
                    zoomToHighlight(selectedView);
                    selectedView.setModifyMode(HighlightView.ModifyMode.None);
                    selectedView = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedView != null) {
                    // Deltas are measured from the previous event, not from the touch-down point.
                    selectedView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    keepInside(selectedView);
                }
                break;
        }

        // Recentres the image on release, and during a drag only while it is unzoomed at scale 1.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                center(true, true);
            } break;
            case MotionEvent.ACTION_MOVE: {
                if (getScale() == 1) {
                    center(true, true);
                }
            } break;
        }

        // Returning true, except while busy, keeps later MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }
    /**
     * Screen coordinates of the last processed touch, used to turn positions into deltas.
     */
    private float lastX;
    private float lastY;
}
