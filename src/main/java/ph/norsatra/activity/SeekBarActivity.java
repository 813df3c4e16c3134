/*
 * Lets the user pick a price range with a two-thumb RangeSeekBar built in code and added to a
 * layout container. The bounds come from AppContext's minPrice and maxPrice, and confirm returns
 * the chosen pair as strings.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.RangeSeekBar;

/**
 * Price range between the list's minPrice and maxPrice; confirm returns result 200 with the
 * extras "min" and "max".
 */
public class SeekBarActivity extends Activity implements View.OnClickListener {
	TextView minText, maxText;
	private RangeSeekBar<Integer> seekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seek_bar);
		minText = (TextView) findViewById(R.id.tv_min);
		maxText = (TextView) findViewById(R.id.tv_max);
		// The bounds are read once, and the bar is built with them as its limits.
		int min = AppContext.getMinPrice();
		int max = AppContext.getMaxPrice();
		minText.setText(String.valueOf(min));
		maxText.setText(String.valueOf(max));
		seekBar = new RangeSeekBar<Integer>(min, max, this);
		seekBar.setOnRangeSeekBarChangeListener(new SeekBarRangeChangeListener(this));
		((LinearLayout) findViewById(R.id.ll_seekbar)).addView(seekBar);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			Intent data = new Intent();
			// For bounds 0 to 5000 with the thumbs at 250 and 1200, the extras are "250" and
			// "1200".
			data.putExtra("min", seekBar.getSelectedMinValue().toString());
			data.putExtra("max", seekBar.getSelectedMaxValue().toString());
			setResult(200, data);
		}
		// Back closes without setResult, so the caller sees RESULT_CANCELED and no data.
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
