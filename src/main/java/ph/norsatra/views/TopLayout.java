/*
 * Title bar view that inflates the title_header layout into itself. It exposes setters for the
 * title text and colors and for the two buttons' backgrounds and visibility. Clicks on the left
 * and right buttons go to LeftButtonClickListener and RightButtonClickListener, which are given
 * this layout. The TopLayoutListener passed to setViewOnclickLisneter is kept in the
 * package-visible clickListener field.
 */
package ph.norsatra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ph.norsatra.R;

public class TopLayout extends LinearLayout {
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private RelativeLayout titleLayout;
    /**
     * Null until setViewOnclickLisneter is called. It is package-private, so classes in this
     * package can read it.
     */
    TopLayoutListener clickListener;

    public TopLayout(Context context) {
        // Each constructor chains to the three-argument one, so initView runs exactly once however
        // the view is created.
        this(context, null);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the parent attaches the inflated layout to this LinearLayout and returns
        // this, so the lookups below search the view's own children.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.title_header, this);
        titleLayout = (RelativeLayout) layout.findViewById(R.id.rl_layout);
        titleView = (TextView)layout.findViewById(R.id.tv_title);
        leftButton = (Button)layout.findViewById(R.id.bt_left);
        rightButton = (Button)layout.findViewById(R.id.bt_right);

        // The button handlers are attached once here and receive this layout, not a listener, so
        // setting clickListener later needs no re-wiring.
        leftButton.setOnClickListener(new LeftButtonClickListener(this));
        rightButton.setOnClickListener(new RightButtonClickListener(this));
    }

    public void setLeftButtonBackground(int resId) {
        leftButton.setBackgroundResource(resId);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button frees its space in the header.
     */
    public void setLeftButtonVisible(boolean bool) {
        if (bool) {
            leftButton.setVisibility(VISIBLE);
        }else {
            leftButton.setVisibility(GONE);
        }
    }

    public void setRightButtonBackGround(int resId) {
        rightButton.setBackgroundResource(resId);
    }

    public void setRightButtonVisiable(boolean bool) {
        if (bool) {
            rightButton.setVisibility(VISIBLE);
        }else {
            rightButton.setVisibility(GONE);
        }
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }
    /**
     * Takes a resource id, which is passed to setBackgroundResource, not a color integer.
     */
    public void setTitle_bgColor(int bgColor) {
        titleLayout.setBackgroundResource(bgColor);
    }

    /**
     * Takes a color integer, not a resource id.
     */
    public void setTitle_color(int color) {
        titleView.setTextColor(color);
    }

    public void setViewOnclickLisneter(TopLayoutListener topLayoutListener) {
        this.clickListener = topLayoutListener;
    }


}
