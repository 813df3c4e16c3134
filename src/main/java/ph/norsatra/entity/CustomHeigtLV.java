/*
 * ListView that ignores its parent's height limit when measuring and puts a very large AT_MOST
 * bound in its place, so the list takes the full height of its rows.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomHeigtLV extends ListView
{

    public CustomHeigtLV(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(536870911 , android.view.View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
