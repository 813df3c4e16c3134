/*
 * Closes the description screen on click, with the left-to-right slide animation applied after
 * finish().
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class ProductDescriWebViewCloseListener implements View.OnClickListener{
	final ProductDescriWebViewActivity activity;
	
	ProductDescriWebViewCloseListener(ProductDescriWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
	}
}
