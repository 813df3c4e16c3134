/*
 * Turns the gift card number typed on GcNumberActivity into a PromoRule and hands it to the order
 * screen. A numeric entry builds a rule with that code, an empty usable amount and use way "1". It
 * then starts OrderPlaceActivity, posts the rule on the default EventBus, hides the soft keyboard
 * and closes this screen. Anything else only shows a toast.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.greenrobot.event.EventBus;
import ph.norsatra.entity.PromoRule;
import ph.norsatra.utils.StringUtils;
import ph.norsatra.utils.ToastUtils;

class GcNumberConfirmListener implements View.OnClickListener
{
	final GcNumberActivity activity;

	GcNumberConfirmListener(final GcNumberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (StringUtils.isNumeric(this.activity.gcNumberEditText.getText().toString())) {
			this.activity.promoRule = new PromoRule();
			this.activity.promoRule.setPromoCode(this.activity.gcNumberEditText.getText().toString());
			this.activity.promoRule.setCanUseGcAmount("");
			this.activity.promoRule.setUseGcWay("1");

			final Intent intent = new Intent(this.activity, OrderPlaceActivity.class);
			this.activity.startActivity(intent);

			// The order screen is single-task: the one that opened this screen comes back to the
			// front and, being registered, receives the rule posted next.
			EventBus.getDefault().post(this.activity.promoRule);
			final InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

			// Finishing comes after the post, so the rule is sent before this screen closes.
			this.activity.finish();
		} else {
			ToastUtils.showToastLong("please input number.");
		}
	}
}
