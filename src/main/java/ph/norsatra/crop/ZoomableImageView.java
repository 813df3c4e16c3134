/*
 * Shows a bitmap through a matrix built from two parts: the base matrix fits and centres the
 * bitmap in the view, and the supplementary matrix adds zoom and pan. Each change recombines them
 * through getImageViewMatrix and pushes the result with setImageMatrix. The base is refitted on
 * every layout and every new bitmap, and a new bitmap also resets zoom and pan. zoomTo caps the
 * scale at maxZoom and recentres; zoomToAnimated drives zoomTo step by step on the handler.
 */
package ph.norsatra.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fits its bitmap to the view (base matrix) and applies zoom and pan on top of it
 * (supplementary matrix).
 */
public class ZoomableImageView extends ImageView {
    protected Matrix baseMatrix = new Matrix();
    protected Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    /**
     * Starts with a null bitmap so fitBaseMatrix and center can read it before any image is set.
     */
    protected BitmapDrawable bitmapDisplayed = new BitmapDrawable((Bitmap) null);
    private final Handler handler = new Handler();
    /**
     * Upper bound for the supplementary scale; stays 1 until a bitmap is fitted to a laid-out
     * view.
     */
    private float maxZoom = 1f;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        bitmapDisplayed = new BitmapDrawable(getResources(), bitmap);
        suppMatrix.reset();
        fitBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitBaseMatrix();
    }

    private void fitBaseMatrix() {
        Bitmap bitmap = bitmapDisplayed.getBitmap();
        baseMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // Fits the whole bitmap, enlarging small ones at most three times.
            float scale = Math.min(Math.min(getWidth() / w, 3f), Math.min(getHeight() / h, 3f));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
            // Example: a 2000x1000 bitmap in a 500x500 view gives scale min(0.25, 0.5) = 0.25, so
            // it shows 500x250 with 125 above and below; maxZoom = max(2000/500, 1000/500) * 4 =
            // 16.
            maxZoom = Math.max(1f, Math.max(w / getWidth(), h / getHeight()) * 4f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // Base first, supplementary after, so zoom and pan act in view coordinates on the already
        // fitted image.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** Image-to-screen matrix: the fitting plus the current zoom and pan. */
    public Matrix getUnrotatedMatrix() {
        // Returns a copy, because displayMatrix is reused and overwritten by the next update.
        return new Matrix(getImageViewMatrix());
    }

    protected float getScale() {
        suppMatrix.getValues(matrixValues);
        // Reads only the x scale of the supplementary matrix, the zoom relative to the fit; this
        // holds because this class only applies equal x and y scales and translations.
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Moves the image so it fills the view on each axis asked for, or sits centred if smaller. */
    protected void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = bitmapDisplayed.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            // An image shorter than the view is centred; otherwise a gap at the top or bottom is
            // closed by moving that edge to the view border.
            if (rect.height() < getHeight()) {
                deltaY = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < getHeight()) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            if (rect.width() < getWidth()) {
                deltaX = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < getWidth()) {
                deltaX = getWidth() - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    protected void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, maxZoom);
        // Dividing by the current scale turns the target zoom into the step postScale needs; for
        // example, going from 2 to 3 posts 1.5 around the given point.
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /** Zooms to scale around (centerX, centerY) step by step over durationMs. */
    protected void zoomToAnimated(final float scale, final float centerX, final float centerY, final int durationMs) {
        // Linear in time: each run takes the elapsed milliseconds, capped at durationMs, and zooms
        // to oldScale plus increment times that, so the last run lands on scale, clipped by
        // maxZoom in zoomTo.
        final float incrementPerMs = (scale - getScale()) / durationMs;
        final float oldScale = getScale();
        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {
            public void run() {
                float currentMs = Math.min(durationMs, System.currentTimeMillis() - startTime);
                zoomTo(oldScale + incrementPerMs * currentMs, centerX, centerY);
                if (currentMs < durationMs) {
                    handler.post(this);
                }
            }
        });
    }
}
