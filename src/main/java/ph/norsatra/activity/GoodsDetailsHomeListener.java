/*
 * Goes from goods details back to the main screen. It starts MainActivity, records tab index 2 as
 * a pending tab switch in AppContext and finishes this screen. It then posts three close events on
 * the default EventBus.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.view.View;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.application.AppContext;

class GoodsDetailsHomeListener implements View.OnClickListener
{
	final GoodsDetailsActivity activity;

	GoodsDetailsHomeListener(final GoodsDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		final Intent home = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(home);
		AppContext.getInstance().setTabIndex(2);
		AppContext.getInstance().setTabSwitched(true);
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		// These String events reach every subscriber to String events on the default bus.
		EventBus.getDefault().post("close");
		EventBus.getDefault().post("close_GoodsDetailsActivity");
		EventBus.getDefault().post("close_CategoriesActivity");
	}
}
