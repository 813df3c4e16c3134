/*
 * Opens the write-review screen for a signed-in user, passing optionsResult under the key result.
 * Without a login it opens the login screen and, unlike the reviews listener, also finishes the
 * details screen, so it is gone when login closes.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.manager.AppConfig;

class GoodsDetailsWriteReviewListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsWriteReviewListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (AppConfig.getIsLogin())
		{
			final Intent intent = new Intent(this.activity, WriteReviewActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putString("result", this.activity.optionsResult);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			final Intent intent = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
