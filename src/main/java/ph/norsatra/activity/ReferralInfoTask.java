/*
 * Loads the current user's referral details into ReferralActivity. The background step posts the
 * user id. The UI step reads referralCode, referralUrl and refFriendName from the response body.
 * The class extends the app's own AsyncTask from ph.norsatra.http.core, with String parameters and
 * a String result.
 */
package ph.norsatra.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ReferralInfoTask extends AsyncTask<String, Void, String> {
    final ReferralActivity activity;

     ReferralInfoTask(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // The URL comes from the utils AppConfig while the user id comes from the manager
        // AppConfig; both classes share the simple name.
        String getReferralUrl =  AppConfig.getInstance().referralUrl;

        List<NameValuePair> postParams = new ArrayList<NameValuePair>();

        postParams.add(new BasicNameValuePair("appUserId",ph.norsatra.manager.AppConfig.getUserId()));

        String result = Utils.AsyncHttps(activity, getReferralUrl, postParams);
        return result;
    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Any exception, such as malformed text or a missing field, is swallowed. Fields set
        // before the failure keep their new values, e.g. codeEdit filled while urlEdit stays
        // unchanged.
        try {
            JSONObject json = new JSONObject(result);
            if(json.getString("code").equals("1")){//request success
                json = new JSONObject(result).getJSONObject("body");
                String referralCode = json.getString("referralCode");
                activity.codeEdit.setText(referralCode);

                String referralUrl = json.getString("referralUrl");
                activity.urlEdit.setText(referralUrl);

                String refFriendName = json.getString("refFriendName");
                // A non-empty name means a referrer is already bound: the name is shown, the
                // friends layout is disabled and the QR image is hidden. An empty name shows the
                // QR image and hides the name.
                if(!refFriendName.equals("")){
                    activity.friendNameText.setText(refFriendName);
                    activity.friendNameText.setVisibility(View.VISIBLE);
                    activity.friendsLayout.setEnabled(false);
                    activity.qrImage.setVisibility(View.GONE);
                }else{
                    activity.qrImage.setVisibility(View.VISIBLE);
                    activity.friendNameText.setVisibility(View.GONE);
                }

            }else{
                ToastUtils.showToastLong(json.getString("msg"));
            }
        } catch (Exception e) {
        }
    }
}
