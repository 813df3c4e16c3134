/*
 * Sends the password-reset request for the email typed on the forgot-password screen and reports
 * the reply. The background step posts the field's text as "email" to the reset URL. On the UI
 * thread a code of "1" finishes the screen, and in either case the server's msg is shown as a
 * toast.
 */
package ph.norsatra.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ForgotPswRequestTask extends AsyncTask<String, Void, String>
{
	final ForgotPswActivity activity;

	ForgotPswRequestTask(final ForgotPswActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected String doInBackground(final String... params)
	{
		final String url = AppConfig.getInstance().resetPasswordUrl;
		final List<NameValuePair> valuePairs = new ArrayList<>();
		// Prefixing with an empty string turns the field's Editable into its String text.
		valuePairs.add(new BasicNameValuePair("email", "" + this.activity.passwordEditText.getText()));

		// 提交数据并返回json结果
		return Utils.AsyncHttps(this.activity, url, valuePairs);
	}

	@Override
	protected void onPostExecute(final String result)
	{
		super.onPostExecute(result);

		try {
			final JSONObject orderJson = new JSONObject(result);

			// 判断操作是否成功
			if (orderJson.getString("code").equals("1")) {
				this.activity.finish();
				ToastUtils.showToastLong(orderJson.getString("msg"));
			} else {
				ToastUtils.showToastLong(orderJson.getString("msg"));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
