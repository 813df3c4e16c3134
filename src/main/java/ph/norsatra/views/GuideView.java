/*
 * Overlay placed on the activity's decor view. It paints bgColor over the whole window, erases a
 * circle around the target view and places the custom guide view on one side of the target. show()
 * adds it and posts the placement until after layout, and hide() removes its children and detaches
 * it. Placement reads the target, guide view and direction when the posted task runs, and drawing
 * reads the target and colour on every onDraw.
 */
package ph.norsatra.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Dimmed overlay over the whole window with a clear hole around a target view and a custom guide
 * view placed beside it. A click on the overlay runs the callback and hides it.
 */
public class GuideView extends RelativeLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum MyShape {
        CIRCULAR
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    /**
     * ARGB black with alpha 0xb2, so 178 of 255, about 70% opaque.
     */
    private int bgColor = 0xb2000000;
    OnRefreshListener onclickListener;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];

    public GuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; this turns it on so the dim layer and hole are
        // painted.
        setWillNotDraw(false);
        // A software layer lets the CLEAR paint erase this view's own pixels, so the window under
        // the overlay shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setShape(MyShape shape) {
        this.shape = shape;
    }

    public void setOnclickListener(OnRefreshListener listener) {
        this.onclickListener = listener;
    }

    public void setCustomGuideView(View view) {
        this.customGuideView = view;
    }

    public void show() {
        // Requires an Activity context whose decor view is a FrameLayout; any other context fails
        // the cast.
        FrameLayout decor = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
        setOnClickListener(new GuideClickListener(this, true));
        decor.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The target's position is known only after layout.
        post(new Runnable() {
            @Override
            public void run() {
                placeGuideView();
            }
        });
    }

    public void hide() {
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void placeGuideView() {
        if (customGuideView == null || targetView == null) {
            return;
        }
        // Window coordinates match the overlay's own, since the overlay fills the decor view.
        targetView.getLocationInWindow(location);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (direction) {
            case LEFT:
                lp.addRule(ALIGN_PARENT_RIGHT);
                // LEFT puts the guide's right edge on the target's left edge: an overlay 1080 wide
                // and a target at x 800 give a right margin of 280.
                lp.rightMargin = getWidth() - location[0];
                lp.topMargin = location[1];
                break;
            case TOP:
                lp.addRule(ALIGN_PARENT_BOTTOM);
                // TOP puts the guide's bottom edge on the target's top edge, aligned with its left
                // side.
                lp.bottomMargin = getHeight() - location[1];
                lp.leftMargin = location[0];
                break;
            case RIGHT:
                lp.leftMargin = location[0] + targetView.getWidth();
                lp.topMargin = location[1];
                break;
            // BOTTOM, the default, starts the guide at the target's bottom-left corner.
            default:
                lp.leftMargin = location[0];
                lp.topMargin = location[1] + targetView.getHeight();
                break;
        }
        addView(customGuideView, lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (targetView == null) {
            return;
        }
        targetView.getLocationInWindow(location);
        int w = targetView.getWidth();
        int h = targetView.getHeight();
        if (shape == MyShape.CIRCULAR) {
            // The radius is half the larger side: a 200x80 target gets a circle of radius 100
            // around its centre.
            canvas.drawCircle(location[0] + w / 2f, location[1] + h / 2f, Math.max(w, h) / 2f, eraser);
        } else {
            canvas.drawRect(location[0], location[1], location[0] + w, location[1] + h, eraser);
        }
    }
}
