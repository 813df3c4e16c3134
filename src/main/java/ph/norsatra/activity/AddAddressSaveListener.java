/*
 * Handles the save button on the add-address screen by checking the input first and, only when it
 * passes, submitting it in the background.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.view.View;

import ph.norsatra.http.core.AsyncTask;

/**
 * 保存收货地址按钮监听
 */
class AddAddressSaveListener implements View.OnClickListener
{
	final AddAddressActivity activity;

	AddAddressSaveListener(final AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v)
	{
		if (this.activity.validateInput())
		{
			// Input is collected only after validateInput succeeds, so the AddAddressTask started
			// next works on values that passed validation.
			this.activity.collectInput();

			final AddAddressTask veriticfactionOrderTask = new AddAddressTask(
					this.activity);
			veriticfactionOrderTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		}
	}
}
