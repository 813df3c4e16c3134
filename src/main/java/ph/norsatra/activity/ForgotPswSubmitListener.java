/*
 * Checks that the forgot-password field holds an email address before starting
 * ForgotPswRequestTask on the thread pool. Otherwise it only shows a toast asking for a correct
 * email.
 */
package ph.norsatra.activity;

import android.view.View;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.StringUtils;
import ph.norsatra.utils.ToastUtils;

class ForgotPswSubmitListener implements View.OnClickListener
{
	final ForgotPswActivity activity;

	ForgotPswSubmitListener(final ForgotPswActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		//判断邮箱输入是否规范
		if (StringUtils.isEmail(this.activity.passwordEditText.getText()))
		{
			//请求网络
			new ForgotPswRequestTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		} else {
			ToastUtils.showToastLong("please input correct email.");
		}
	}
}
