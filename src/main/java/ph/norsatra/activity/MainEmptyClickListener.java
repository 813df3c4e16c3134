/*
 * A click listener that does nothing, so the view it is set on consumes clicks without any effect.
 */
package ph.norsatra.activity;

import android.view.View;

class MainEmptyClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainEmptyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        // 不做任何处理
    }
}
