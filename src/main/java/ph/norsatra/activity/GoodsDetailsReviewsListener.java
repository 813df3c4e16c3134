/*
 * Opens the reviews screen for a signed-in user, passing the activity's optionsResult under the
 * key result. Otherwise it opens the login screen and leaves the details screen open beneath it.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.manager.AppConfig;

class GoodsDetailsReviewsListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsReviewsListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (AppConfig.getIsLogin())
		{
			final Intent intent = new Intent(this.activity, ReviewsActivity.class);
			final Bundle bundle = new Bundle();
			// If optionsResult is still null, the result extra is null as well.
			bundle.putString("result", this.activity.optionsResult);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			final Intent intent = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
