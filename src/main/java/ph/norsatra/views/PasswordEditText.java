/*
 * Puts an eye icon as the right-hand compound drawable when the field is built, starting in masked
 * password mode. Each finger release inside that icon's strip switches between masked and visible
 * text. The `visible` flag is the only state and records which of the two input types is set.
 */
package ph.norsatra.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Password field with an eye icon at its right end that shows or hides the typed password.
 */
public class PasswordEditText extends EditText {
    private boolean visible = false;

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable without bounds.
        Drawable eye = getResources().getDrawable(android.R.drawable.ic_menu_view);
        eye.setBounds(0, 0, eye.getIntrinsicWidth(), eye.getIntrinsicHeight());
        Drawable[] d = getCompoundDrawables();
        // Keeps any left, top and bottom drawables set in XML and replaces only the right one.
        setCompoundDrawables(d[0], d[1], eye, d[3]);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable and its padding, so the strip runs from that
        // inset to the plain padding: for width 300, padding 10 and total 70, x must fall between
        // 230 and 290.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            visible = !visible;
            setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Changing the input type moves the cursor, so it is put back after the last
            // character.
            setSelection(getText().length());
        }
        // The event still goes to EditText, so a tap on the icon also does the normal focus and
        // cursor handling.
        return super.onTouchEvent(event);
    }
}
