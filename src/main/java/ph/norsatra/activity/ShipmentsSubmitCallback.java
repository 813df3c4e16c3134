/*
 * Handles the server reply to the shipments upload. Code "1" toasts success, opens ReturnActivity,
 * finishes this screen and posts "Return_reload" on the default EventBus; any other code toasts
 * the server's msg.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.content.Intent;

import com.dalvolor.api.callback.JsonApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;

class ShipmentsSubmitCallback extends JsonApiCallback {

	final ShipmentsSubmitRunnable submitRunnable;

	ShipmentsSubmitCallback(ShipmentsSubmitRunnable sr, Context context) {
		super(context);
		submitRunnable = sr;
	}

	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.getString("code").equals("1")) {
				ToastUtils.showToastLong("Successed.");
				Intent intent = new Intent(submitRunnable.parent.activity, ReturnActivity.class);
				submitRunnable.parent.activity.startActivity(intent);
				submitRunnable.parent.activity.finish();
				submitRunnable.parent.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// Submitting is re-enabled on both paths, undoing the lock set by
				// ShipmentsClickListener before the upload.
				submitRunnable.parent.activity.suggestionScroll.setEnabled(true);
				EventBus.getDefault().post("Return_reload");

			} else {
				ToastUtils.showToastLong(obj.getString("msg"));
				// 提交失败后允许再次提交
				submitRunnable.parent.activity.suggestionScroll.setEnabled(true);
			}
			// Reached only when parsing succeeds; a JSONException skips it, leaving the spinner
			// shown and, if thrown before either branch, submit still locked.
			CommonUtils.showLoading(submitRunnable.parent.activity.progressBar, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
