/*
 * Handles the server reply to the return submission made by SubmitRunnable. A reply with code "1"
 * posts "Order_reload" on the default EventBus and replaces the form with Return_SussActivity; any
 * other code shows the server's msg. Every path re-enables scrolling and hides the spinner that
 * SubmitClickListener turned on.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.content.Intent;

import com.dalvolor.api.callback.ResponseCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;

class SubmitCallback extends ResponseCallback {
    final SubmitRunnable parent;

    SubmitCallback(SubmitRunnable parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString turns a numeric code into text as well, so both "1" and 1 count as
            // success.
            if (jsonObject.getString("code").equals("1")) {
                EventBus.getDefault()
                        .post("Order_reload");
                //UI操作
                parent.listener.activity.scrollView.setEnabled(true);
                Intent intent = new Intent(parent.listener.activity, Return_SussActivity.class);
                parent.listener.activity.startActivity(intent);
                // finish follows startActivity so the form leaves the back stack, and the
                // transition is overridden right after these calls, where Android expects it.
                parent.listener.activity.finish();
                parent.listener.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);


            } else {
                ToastUtils.showToastLong(jsonObject.getString("msg"));
                parent.listener.activity.scrollView.setEnabled(true);
            }

            CommonUtils.showLoading(parent.listener.activity.progressView,
                    false);
        } catch (JSONException e) {
            // A reply that is not JSON is logged, and scrolling and the spinner are reset.
            e.printStackTrace();
            parent.listener.activity.scrollView.setEnabled(true);
            CommonUtils.showLoading(parent.listener.activity.progressView,
                    false);
        }
    }
}
