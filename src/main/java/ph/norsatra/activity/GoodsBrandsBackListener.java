/*
 * Closes the brands screen with the slide-back animation: the previous screen enters from the left
 * and this one leaves to the right.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.R;

class GoodsBrandsBackListener implements View.OnClickListener
{
	final GoodsBrandsActivity activity;

	GoodsBrandsBackListener(final GoodsBrandsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
