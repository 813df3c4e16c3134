/*
 * Submits a friend's referral code for the current user. On success it closes
 * ReferralFriendsActivity with result 200 and the returned name. On a failure code it shows the
 * server's message instead.
 */
package ph.norsatra.activity;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

 class ReferralFriendBindTask extends AsyncTask {
	 
	final ReferralFriendsActivity activity;
	
	 ReferralFriendBindTask(ReferralFriendsActivity activity) {
        this.activity = activity;
    }

	protected String requestAddFriend(String... params){
		String saveReferralUrl =  AppConfig.getInstance().saveReferralUrl;
    	
    	List<NameValuePair> postParams = new ArrayList<NameValuePair>();
    	
    	postParams.add(new BasicNameValuePair("appUserId", ph.norsatra.manager.AppConfig.getUserId()));
    	// The code is read from the background thread and trimmed. An empty code is still sent.
    	// The user id comes from the manager AppConfig, and the URL comes from the utils
    	// AppConfig.
    	String code = activity.codeEdit.getText().toString().trim();
    	postParams.add(new BasicNameValuePair("friendCode",code));
    	
    	String strResult = Utils.AsyncHttps(activity, saveReferralUrl, postParams);
    	
    	return strResult;
	}

	protected void handleAddFriendResult(String result) {
		super.onPostExecute(result);
		
		try{
			JSONObject json = new JSONObject(result);
			if(json.getString("code").equals("1")){//request success
				JSONObject json2 = new JSONObject(result);
				// On success, the msg field carries the friend's name, which is returned under the
				// extra "name".
				String name = json2.getString("msg");
				Intent intent=new Intent();
				intent.putExtra("name", name);
				activity.setResult(200, intent);
				activity.finish();
			}else{
				ToastUtils.showToastLong(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only if the caller passed an actual String[]. The elements are not
		// read afterwards.
		return requestAddFriend((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleAddFriendResult((String) result);
	}
}
