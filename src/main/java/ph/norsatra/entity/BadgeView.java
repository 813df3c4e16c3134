package ph.norsatra.entity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count label drawn over a corner of a target view. The target is moved into a frame
 * that also holds the badge. Hidden until made visible.
 */
public class BadgeView extends TextView {
    /**
     * Indexed by setBadgePosition; an index outside 0 to 4 throws.
     */
    private static final int[] POSITIONS = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};

    public BadgeView(Context context, View target) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The large radius rounds the ends of the small label fully.
        background.setCornerRadius(100);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        setVisibility(View.GONE);

        // The target must already have a parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        // The container takes the target's index and layout params, so the surrounding layout is
        // unchanged.
        parent.addView(container, index, params);
        container.addView(target);
        // Added after the target so it draws on top; top right unless moved.
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, POSITIONS[1]));
    }

    /** 0 top left, 1 top right, 2 bottom left, 3 bottom right, 4 centre. */
    public void setBadgePosition(int position) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = POSITIONS[position];
        requestLayout();
    }
}
