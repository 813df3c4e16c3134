/*
 * Closes the forgot-password screen by finishing its activity when the close view is clicked.
 */
package ph.norsatra.activity;

import android.view.View;

class ForgotPswCloseListener implements View.OnClickListener
{
	final ForgotPswActivity activity;

	ForgotPswCloseListener(final ForgotPswActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.finish();
	}
}
