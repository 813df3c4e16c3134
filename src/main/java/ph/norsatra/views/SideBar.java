/*
 * Letter index view that draws each string in items and highlights the one under the finger. While
 * a touch lasts, it shows the sidebar background drawable, reports each newly entered letter to
 * the OnTouchingLetterChangedListener and mirrors it into the optional TextView. On release it
 * clears the selection, hides that TextView and sets a transparent background. Letters are set
 * through setB.
 */
package ph.norsatra.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ph.norsatra.R;

/**
 * Vertical letter index bar. Letters are drawn in equal slots of the view height, and touches
 * map to a letter by their share of the view height.
 */
public class SideBar extends View {  
      
    // 触摸事件  
    private OnTouchingLetterChangedListener listener;  
    // 显示字母  
    public String[] items;  
    // 选中的位置  
    private int selectedIndex = -1;  
    /**
     * One Paint is reused for every letter and reset after each draw, so the selected letter's
     * color and bold do not carry over.
     */
    private Paint paint = new Paint();  
    /**
     * Optional label that shows the current letter during a touch and is hidden on release.
     */
    private TextView textView;  
  
    public SideBar(Context context) {  
        super(context);  
    }  
  
    public SideBar(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {  
        super(context, attrs, defStyleAttr);  
    }  
  
    @Override  
    public void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        // With no items, only the base view is drawn.
        if (items == null)  
            ;  
        else {  
            int height = getHeight();// 获取对应高度  
            int width = getWidth(); // 获取对应宽度  
  
            for (int i = 0; i < items.length; i++) {  
                // The style is set again for each letter because the paint is reset at the end of
                // the loop. A text size of 50 is in pixels.
                paint.setColor(Color.rgb(46, 45, 45));  
                  
                paint.setTypeface(Typeface.DEFAULT_BOLD);  
                  
                paint.setAntiAlias(true);  
                  
                paint.setTextSize(50);  
  
                // 选中的状态  
                if (i == selectedIndex) {  
                    // Only the letter at selectedIndex is highlighted. The value -1 matches no
                    // letter.
                    paint.setColor(Color.parseColor("#3399ff"));  
                    paint.setFakeBoldText(true);  
                }  
  
                // x坐标等于中间-字符串宽度的一半.  
                float xPos = width / 2 - paint.measureText(items[i]) / 2;  
                // Each letter gets an equal share of the height, with its baseline at the slot's
                // bottom, matching the index that touches map to.
                float singleHeight = (float) height / items.length;
                // Example: height 520 and 26 letters give 20-pixel slots, so letter 5 has its
                // baseline at 120, the bottom of the band from 100 to 120.
                float yPos = singleHeight * i + singleHeight;  
                // The x center uses integer width / 2, so a 41-pixel-wide bar centers text on x =
                // 20, not 20.5.
                canvas.drawText(items[i], xPos, yPos, paint);  
                paint.reset();// 重置画笔  
            }  
  
        }  
    }  
  
    /**
     * Handles every touch itself and returns true, so the view keeps getting the moves of a
     * gesture that starts on it.
     */
    @Override  
    public boolean dispatchTouchEvent(MotionEvent event) {  
        final int action = event.getAction();  
        final float y = event.getY();// 点击y坐标  
        final int oldSelected = selectedIndex;  
        final OnTouchingLetterChangedListener listener = SideBar.this.listener;  
        // Example: height 520, 26 letters and y = 110 give 110 / 520 * 26 = 5.5, truncated to 5. A
        // touch up to one slot above the top still gives 0 because the cast truncates toward zero.
        // Touches below the bottom give values past the end, which the range check drops.
        final int c = (int) (y / getHeight() * items.length);// 点击y坐标所占总高度的比例*字母数组的长度就等于点击的字母下标.  
        switch (action) {  
            // Release clears the selection, so a new touch on the same letter reports it again.
            case MotionEvent.ACTION_UP:  
                setBackgroundDrawable(new ColorDrawable(0x00000000));  
                selectedIndex = -1;  
                invalidate();  
                if (textView != null) {  
                    textView.setVisibility(View.INVISIBLE);  
                }  
                break;  
  
            // Every other action, such as down and move, shows the pressed background and may
            // change the selection.
            default:  
                setBackgroundResource(R.drawable.sortlistview_sidebar_background);  
                // The listener fires only when the finger enters a different slot, not on each
                // move within one slot.
                if (oldSelected != c) {  
                    if (c >= 0 && c < items.length) {  
                        if (listener != null) {  
                            listener.onTouchingLetterChanged(items[c]);  
                        }  
                        if (textView != null) {  
                            textView.setText(items[c]);  
                            textView.setVisibility(View.VISIBLE);  
                        }  
  
                        // selectedIndex changes only for an in-range slot, so moving past either
                        // end keeps the last letter highlighted.
                        selectedIndex = c;  
                        invalidate();  
                    }  
                }  
                break;  
        }  
        return true;  
    }  
  
    public String[] getB() {  
        return items;  
    }  
  
    /**
     * Replaces the letters and redraws. The array is kept by reference, not copied.
     */
    public void setB(String[] items) {  
        this.items = items;  
        invalidate();  
    }  
  
    public void setOnTouchingLetterChangedListener(  
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {  
        this.listener = onTouchingLetterChangedListener;  
    }  
  
    public void setTextView(TextView textView) {  
        this.textView = textView;  
    }  
}
