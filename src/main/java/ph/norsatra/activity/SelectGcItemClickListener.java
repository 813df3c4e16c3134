/*
 * Makes a tapped promo rule the only checked one, unticks noGcCheck and stores that rule in
 * selectedRule.
 */
package ph.norsatra.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import ph.norsatra.entity.PromoRule;

class SelectGcItemClickListener implements OnItemClickListener 
{
	final SelectGcActivity activity;
	
	SelectGcItemClickListener(SelectGcActivity selectGcActivity)
	{
		activity = selectGcActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
		for (PromoRule pr : activity.promoRules) 
		{
			pr.setChecked(false);
		}
		// Unchecking all rules first keeps at most one checked; position must index promoRules in
		// the adapter's order.
		activity.promoRules.get(position).setChecked(true);
		activity.promoAdapter.notifyDataSetChanged();
		activity.noGcCheck.setChecked(false);
		activity.selectedRule = activity.promoRules.get(position);
	}
}
