/*
 * Clears the promo-rule choice: every rule in promoRules is unchecked, the adapter is told to
 * redraw and noGcCheck is ticked instead.
 */
package ph.norsatra.activity;

import android.view.View;
import android.view.View.OnClickListener;

import ph.norsatra.entity.PromoRule;

class SelectGcClearClickListener implements OnClickListener 
{
	final SelectGcActivity activity;
	
	SelectGcClearClickListener(SelectGcActivity selectGcActivity)
	{
		activity = selectGcActivity;
	}

	@Override
	public void onClick(View v) 
	{
		for (PromoRule pr : activity.promoRules) 
		{
			pr.setChecked(false);
		}
		activity.promoAdapter.notifyDataSetChanged();
		activity.noGcCheck.setChecked(true);
	}
}
