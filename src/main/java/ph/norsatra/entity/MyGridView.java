/*
 * Grid view that always measures with an AT_MOST height of Integer.MAX_VALUE >> 2, so it grows to
 * fit every row instead of scrolling on its own.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec1) {
		// Measure at full height so the grid can sit inside a scrolling parent
		heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The shift keeps the size within MeasureSpec's size bits, clear of the two mode bits held
		// in the top of the int.
		super.onMeasure(widthMeasureSpec, (int) heightMeasureSpec1);
	}

}
