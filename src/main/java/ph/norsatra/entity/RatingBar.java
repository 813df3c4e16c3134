package ph.norsatra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars. setStar lights the stars for a score; once a listener is set, tapping the
 * n-th star sets the score to n and reports it.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            // The tag is the 1-based score this star stands for, read back on click.
            star.setTag(i + 1);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing and the bar only displays.
                    if (onRatingChangeListener != null) {
                        int count = (Integer) v.getTag();
                        // Lights the stars before reporting, so the bar already shows the new
                        // score when the listener runs.
                        setStar(count);
                        onRatingChangeListener.onRatingChange(count);
                    }
                }
            });
            addView(star);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * Accepts any float: a score below 0.5 lights no star, and 5 or more lights all five.
     */
    public void setStar(float starCount) {
        for (int i = 0; i < STAR_COUNT; i++) {
            // A star is lit when the score reaches at least its lower half: 3.5 lights four.
            ((ImageView) getChildAt(i)).setImageResource(starCount >= i + 0.5f
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
