/*
 * Mirrors a range seek bar's chosen minimum and maximum into SeekBarActivity's minText and maxText
 * labels and logs each change.
 */
package ph.norsatra.activity;

import android.util.Log;

import ph.norsatra.entity.RangeSeekBar;
import ph.norsatra.entity.RangeSeekBar.OnRangeSeekBarChangeListener;

class SeekBarRangeChangeListener implements OnRangeSeekBarChangeListener { 

	final SeekBarActivity activity;

	SeekBarRangeChangeListener(SeekBarActivity seekBarActivity) { 
		activity = seekBarActivity;
	}
	
	public void updateRangeLabels(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) 
	{ 
		Log.i("SeekBarActivity", "User selected new range values: MIN=" + minValue + ", MAX=" + maxValue);
		activity.minText.setText(minValue.toString());
		activity.maxText.setText(maxValue.toString());
	}

	@Override
	public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
		// The raw callback passes Objects; the casts assume the bar holds Integer values, and any
		// other type throws ClassCastException.
		updateRangeLabels(bar, (Integer)minValue, (Integer)maxValue);
		
	} 
	 
}
