package ph.norsatra.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import ph.norsatra.R;

/**
 * This class provides the highlighting of the cropping rectangle. It also has some UI
 * logic for resizing the rectangle.
 */
class HighlightView {
    protected View view;

    public HighlightView(View ctx) {
        this.view = ctx;
        loadStyle(ctx.getContext());
    }

    private void loadStyle(Context ctx) {
        final TypedValue value = new TypedValue();
        ctx.getTheme().resolveAttribute(R.attr.cropImageStyle, value, true);

        final TypedArray array = ctx.obtainStyledAttributes(value.resourceId, R.styleable.CropImageView);

        try {
            // Style indices 0 to 2 must match the attribute order in R.styleable.CropImageView.
            showGrid = array.getBoolean(1, false);
            outlineColor = array.getColor(0, 0xFFE0E0E0);
            // The int is used as a HandleMode ordinal: 0 is Changing, 1 is Always, 2 is Never. Any
            // other value throws ArrayIndexOutOfBoundsException.
            handleMode = HandleMode.values()[array.getInt(2, 0)];
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle();
        }
    }

    private float dpToPx(float dp) {
        final DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Example: density 2.0 turns 12 dp into 24 px.
        return metrics.density * dp;
    }

    private void drawGrid(Canvas canvas) {
        strokePaint.setStrokeWidth(1);

        // Integer division truncates before the float assignment, so a width of 100 gives dx = 33.
        final float dx = (displayRect.right - displayRect.left) / 3;
        final float dy = (displayRect.bottom - displayRect.top) / 3;

        canvas.drawLine(displayRect.left + dx, displayRect.top, displayRect.left + dx, displayRect.bottom, strokePaint);
        canvas.drawLine(displayRect.left + 2 * dx, displayRect.top, displayRect.left + 2 * dx, displayRect.bottom, strokePaint);

        canvas.drawLine(displayRect.left, displayRect.top + dy, displayRect.right, displayRect.top + dy, strokePaint);
        canvas.drawLine(displayRect.left, displayRect.top + 2 * dy, displayRect.right, displayRect.top + 2 * dy, strokePaint);
    }

    /**
     * The declaration order is significant, because loadStyle picks the value by ordinal.
     */
    enum HandleMode {Changing, Always, Never}

    enum ModifyMode {
        None,
        Move,
        Grow,
    }

    // Grow fields
    Rect displayRect;
    RectF cropRect;
    Matrix matrix;
    protected final Paint dimPaint = new Paint();
    protected final Paint strokePaint = new Paint();
    private final Paint handlePaint = new Paint();
    protected float strokeWidth;
    /** Radius of the drag handles. */
    private float handleSize;
    private RectF imageBounds;
    private boolean visible;
    protected int outlineColor;
    private boolean showGrid;
    protected     ModifyMode  modifyMode   = ModifyMode.None;
    protected     HandleMode  handleMode   = HandleMode.Changing;
    private boolean fixedAspect;
    private float aspectRatio;

    /**
     * Return the edge under the given point.
     */
    public int getEdgeAt(float x, float y) {
        // bigGrip is a 20-pixel touch tolerance in screen space. It also extends the hit band 20
        // px beyond the rect.
        final Rect r = computeDisplayRect();
        final float bigGrip = 20;

        boolean horizontalCenter = y >= r.top - bigGrip && y < r.bottom + bigGrip;
        boolean verticalCenter = x >= r.left - bigGrip && x < r.right + bigGrip;

        int result = GROW_NONE;

        // A corner sets two bits, for example LEFT|TOP.
        if (Math.abs(r.left - x) < bigGrip && horizontalCenter)
            result |= GROW_LEFT_EDGE;

        if (Math.abs(r.right - x) < bigGrip && horizontalCenter)
            result |= GROW_RIGHT_EDGE;

        if (Math.abs(r.top - y) < bigGrip && verticalCenter)
            result |= GROW_TOP_EDGE;

        if (Math.abs(r.bottom - y) < bigGrip && verticalCenter)
            result |= GROW_BOTTOM_EDGE;

        // MOVE applies only when no edge was hit. Rect.contains excludes the right and bottom
        // edges.
        if (result == GROW_NONE && r.contains((int) x, (int) y))
            result = MOVE;

        return result;
    }

    /**
     * Returns the crop rectangle multiplied by the given scale.
     */
    public Rect getScaledCropRect(float scale) {
        // Each coordinate is truncated toward zero. Example: left 10.7 at scale 2 gives 21.
        return new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale),
                (int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
    }

    /**
     * Draws a rectangle around the area to be cropped.
     */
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

                path.addRect(new RectF(displayRect), Path.Direction.CW);

                strokePaint.setColor(outlineColor);

                // DIFFERENCE clipping dims everything except the crop rect. Without it, four bands
                // are drawn instead.
                if (canClipOutside(canvas)) {
                    canvas.clipPath(path, Region.Op.DIFFERENCE);

                    canvas.drawRect(viewDrawingRect, dimPaint);
                } else {
                    drawDimOutside(canvas);
                }

                // Restored before the outline is stroked, so the stroke itself is not clipped
                // away.
                canvas.restore();

                canvas.drawPath(path, strokePaint);

                if (showGrid)
                    drawGrid(canvas);

                // && binds tighter than ||. Handles are always drawn in Always mode, and in
                // Changing mode only while growing.
                if (handleMode == HandleMode.Always ||
                        handleMode == HandleMode.Changing &&
                                modifyMode == ModifyMode.Grow)
                    drawHandles(canvas);
            }
        }

    /**
     * Draws circles at the midpoints of the rectangle's edges.
     */
    protected void drawHandles(Canvas canvas) {
        // Circles sit at the midpoints of the four edges, matching the edge bits that getEdgeAt
        // reports.
        int xMiddle = displayRect.left + ((displayRect.right - displayRect.left) / 2);
        int yMiddle = displayRect.top + ((displayRect.bottom - displayRect.top) / 2);
        canvas.drawCircle(displayRect.left, yMiddle, handleSize, handlePaint);
        canvas.drawCircle(xMiddle, displayRect.top, handleSize, handlePaint);
        canvas.drawCircle(displayRect.right, yMiddle, handleSize, handlePaint);
        canvas.drawCircle(xMiddle, displayRect.bottom, handleSize, handlePaint);
    }

    public void initialize(
            final Matrix unrotatedMatrix,
            final Rect viewImageRect,
                  RectF cropRect,
            final boolean maintainAspectRatio
    ) {
        // The matrix is copied, but cropRect keeps the caller's object, so moves and resizes
        // change that RectF.
        matrix      = new Matrix(unrotatedMatrix);
        this.cropRect    = cropRect;
        imageBounds = new RectF(viewImageRect);
        fixedAspect = maintainAspectRatio;
        // The aspect ratio is fixed from the initial rect. A zero height gives Infinity or NaN.
        aspectRatio = this.cropRect.width() / this.cropRect.height();
        displayRect = computeDisplayRect();

        // Gray at alpha 125 of 255, so roughly half transparent.
        dimPaint.setARGB(125, 50, 50, 50);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokeWidth = dpToPx(2.0f);

        // Relies on outlineColor, which loadStyle sets in the constructor.
        handlePaint.setColor(outlineColor);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);
        handleSize = dpToPx(12);

        modifyMode = ModifyMode.None;
    }

    /**
     * Grow edge GROW_LEFT_EDGE, GROW_RIGHT_EDGE, GROW_TOP_EDGE, GROW_BOTTOM_EDGE,
     * if MOVE that the rectangle will move.
     */
    static final int GROW_NONE        = (1 << 0);
    /**
     * GROW_NONE is bit 0 and nonzero, so "no hit" must be tested with ==, not against 0.
     */
    static final int GROW_LEFT_EDGE   = (1 << 1);
    static final int GROW_RIGHT_EDGE  = (1 << 2);
    static final int GROW_TOP_EDGE    = (1 << 3);
    static final int GROW_BOTTOM_EDGE = (1 << 4);
    static final int MOVE             = (1 << 5);

    public void setModifyMode(ModifyMode mode) {
        // Redraws only when the mode actually changes.
        if (mode != modifyMode) {
            modifyMode = mode;
            view.invalidate();
        }
    }

    /**
     * Sets the visibility of the highlight.
     *
     * @param visible set visibility of the manipulating rectangle
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the current visibility
     *
     * @return current visibility of the cropping rectangle (either visible or not)
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Recomputes the on-screen rectangle from the crop rectangle.
     */
    public void updateDisplayRect() {
        displayRect = computeDisplayRect();
    }

    /**
     * Handles motion (dx, dy) in screen space.
     * The "edge" parameter specifies which edges the user is dragging.
     */
    void handleMotion(int edge, float dx, float dy) {
        final Rect r = computeDisplayRect();

        if (edge == MOVE) {
            // Convert to image space before sending to moveBy().
            moveBy(dx * (cropRect.width() / r.width()),
                    dy * (cropRect.height() / r.height()));
        } else {
            // Drops any axis whose edge is not being dragged.
            if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
                dx = 0;
            }

            if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
                dy = 0;
            }

            // Convert to image space before sending to resizeBy(). Offset dx and dy by the cropRect/display ratio to obtain grow behavior
            // more consistent with the thumb movement.
            float xDelta = dx * (cropRect.width() / r.width());
            // Converts screen pixels to image units. Example: a crop 400 wide shown at 200 px
            // gives a factor of 2, so a 10 px drag becomes 20.
            float yDelta = dy * (cropRect.height() / r.height());
            System.out.println(" handleMotion edge:" + edge + " ; dx:" + dx + " ; dy:" + dy);
            // The sign is flipped for the left and top edges, so dragging outward always grows the
            // rect.
            resizeBy((((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDelta,
                    (((edge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDelta);
        }
    }

    /**
     * Maps the crop rectangle from image space to screen space.
     */
    protected Rect computeDisplayRect() {
        final RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        matrix.mapRect(r);
        // Rounds to the nearest pixel.
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /**
     * Grows the cropping rectangle by (dx, dy) in image space.
     */
    void resizeBy(float dx, float dy) {

        // With a fixed aspect, a nonzero dx drives dy; otherwise dy drives dx.
        if (fixedAspect) {
            if (dx != 0.00f) {
                dy = dx / aspectRatio;
            } else if (dy != 0.00f) {
                dx = dy * aspectRatio;
            }
        }
        RectF r = new RectF(cropRect);

        // Minimum size of the cropping rectangle in pixels.
        float minSize = 25;

        // inset(-dx) grows each side by dx, so the total width gains 2*dx. Example: image 500,
        // rect 400, dx 80 is clamped to 50.
        if (dx > 0.00 && r.width() + 2 * dx > imageBounds.width()) {
            // Grow the highlight view only up to the edge of the image.
            dx = (imageBounds.width() - r.width()) / 2;
            // Check whether it's necessary to modify dy as well due to aspect ratio.
            if (fixedAspect) {
                dy = dx / aspectRatio;
            }
        }

        if (dy > 0.00 && r.height() + 2 * dy > imageBounds.height()) {
            // Grow the highlight view only up to the edge of the image.
            dy = (imageBounds.height() - r.height()) / 2;
            // Check whether it's necessary to modify dx as well due to aspect ratio.
            if (fixedAspect) {
                dx = dy * aspectRatio;
            }
        }


        // Grows symmetrically around the centre.
        r.inset(-dx, -dy);

        if (r.width() < minSize) {
            r.inset(-(minSize - r.width()) / 2, 0);
        }
        // With a fixed aspect the minimum height is 25/aspectRatio. Example: a ratio of 2 gives
        // 12.5.
        minSize = fixedAspect ? (minSize / aspectRatio) : minSize;
        if (r.height() < minSize) {
            r.inset(0, -(minSize - r.height()) / 2);
        }

        // Don't let the cropping rectangle go outside the image bounds.
        if (r.left < imageBounds.left) {
            r.offset(imageBounds.left - r.left, 0);
        }
        else if (r.right > imageBounds.right) {
            r.offset(-(r.right - imageBounds.right), 0);
        }
        if (r.top < imageBounds.top) {
            r.offset(0, imageBounds.top - r.top);
        }
        else if (r.bottom > imageBounds.bottom) {
            r.offset(0, -(r.bottom - imageBounds.bottom));
        }

        cropRect.set(r);

        displayRect = computeDisplayRect();
        view.invalidate();
    }
    /**
     * Moves the cropping rectangle by (dx, dy) in image space.
     */
    void moveBy(float dx, float dy) {

        Rect invalRect = new Rect(displayRect);

        cropRect.offset(dx, dy);
        // Pulls the rect back inside the image bounds, first at left and top, then at right and
        // bottom.
        cropRect.offset(
                Math.max(0, imageBounds.left - cropRect.left),
                Math.max(0, imageBounds.top - cropRect.top)
        );
        cropRect.offset(
                Math.min(0, imageBounds.right - cropRect.right),
                Math.min(0, imageBounds.bottom - cropRect.bottom)
        );

        displayRect = computeDisplayRect();

        invalRect.union(displayRect);
        // Widened by the handle radius, so handles that stick out past the rect are also
        // repainted.
        invalRect.inset(-(int) handleSize, -(int) handleSize);

        view.invalidate(invalRect);
    }

    @SuppressLint("NewApi")
    protected boolean canClipOutside(Canvas canvas) {
        // Clipping with Region.Op.DIFFERENCE is not usable on these platform versions
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1)
            return false;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && canvas.isHardwareAccelerated())
            return false;

        return true;
    }

    /*
     * draws the section outside the mask
     */
    protected void drawDimOutside(Canvas canvas) {
        // Four non-overlapping bands: above, below, then the left and right strips beside the
        // rect.
        canvas.drawRect(0, 0, canvas.getWidth(), displayRect.top, dimPaint);
        canvas.drawRect(0, displayRect.bottom, canvas.getWidth(), canvas.getHeight(), dimPaint);
        canvas.drawRect(0, displayRect.top, displayRect.left, displayRect.bottom, dimPaint);
        canvas.drawRect(displayRect.right, displayRect.top, canvas.getWidth(), displayRect.bottom, dimPaint);
    }

}
