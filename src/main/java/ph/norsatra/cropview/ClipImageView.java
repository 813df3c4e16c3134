/*
 * Shows an image through one matrix that the user drags with one finger and pinches with two,
 * under a centred square frame of 0.8 of the view's shorter side. After every drag or pinch,
 * keepCovering enlarges and shifts the image so that it still covers the frame. onDraw dims
 * everything outside the frame and outlines it. getClippedBitmap redraws the image with the same
 * matrix into a bitmap the size of the frame.
 */
package ph.norsatra.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view with a fixed square clip frame in its middle. The image is dragged and pinched under
 * the frame, always covering it; getClippedBitmap returns the part inside the frame.
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    /**
     * False until the first fit for the current bitmap; later layouts only move the frame and keep
     * the user's matrix.
     */
    private boolean initialized;
    /**
     * Last position of the finger that drives the drag, used to compute each move's offset.
     */
    private float lastX, lastY;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        dimPaint.setColor(0xaa000000);
        borderPaint.setColor(0xffffffff);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initialized = false;
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.8f;
        clipRect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        if (initialized) {
            return;
        }
        initialized = true;
        float w = d.getIntrinsicWidth();
        float h = d.getIntrinsicHeight();
        // The smallest scale at which the image covers the frame, centred.
        float scale = Math.max(size / w, size / h);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        setImageMatrix(matrix);
    }

    /** Scales up and moves the image back so that it still covers the clip frame. */
    private void keepCovering() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        // Factor needed for the smaller side to reach the frame; above 1 the image is scaled about
        // the frame's centre and mapped again.
        float grow = Math.max(clipRect.width() / r.width(), clipRect.height() / r.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, clipRect.centerX(), clipRect.centerY());
            r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
        }
        // Then any edge that has moved inside the frame is pulled back to the frame's edge, on
        // each axis separately.
        float dx = r.left > clipRect.left ? clipRect.left - r.left : (r.right < clipRect.right ? clipRect.right - r.right : 0);
        float dy = r.top > clipRect.top ? clipRect.top - r.top : (r.bottom < clipRect.bottom ? clipRect.bottom - r.bottom : 0);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four strips, top, bottom, left and right, cover the view outside the frame without
        // overlapping.
        canvas.drawRect(0, 0, getWidth(), clipRect.top, dimPaint);
        canvas.drawRect(0, clipRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, dimPaint);
        canvas.drawRect(clipRect.right, clipRect.top, getWidth(), clipRect.bottom, dimPaint);
        canvas.drawRect(clipRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the one that stays takes over as the drag reference so the
                // image does not jump; if index 0 lifts, index 1 is kept, otherwise index 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running; the last position is updated
                // either way, so the next drag starts from here.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovering();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scales about the pinch's focus point by the factor since the last callback.
        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        keepCovering();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public Bitmap getClippedBitmap() {
        // The output has the frame's size in view pixels, not image pixels, so its resolution
        // depends on the view's size.
        Bitmap out = Bitmap.createBitmap((int) clipRect.width(), (int) clipRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Shifting by the frame's corner, then applying the view matrix, puts the frame's content
        // at the bitmap's origin.
        canvas.translate(-clipRect.left, -clipRect.top);
        canvas.concat(matrix);
        getDrawable().draw(canvas);
        return out;
    }
}
