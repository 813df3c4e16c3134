/*
 * Queries the version endpoint with platformType "1" and copies the returned version details onto
 * MainActivity. When the server's version number is higher than the installed version code, it
 * opens the update dialog. The enforcement flag is stored in the static MainActivity.needUpdate
 * and passed to that dialog.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.entity.Version;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.AppVersionUtils;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class VersionCheckTask extends AsyncTask<String, Void, String> {

    final MainActivity activity;

    VersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    protected String doInBackground(String... params) {

        String url = AppConfig.getInstance().checkVersionUrl;
        final List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        nvps.add(new BasicNameValuePair("platformType", "1"));
        return Utils.AsyncHttps(activity,url, nvps);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        //获取json对象
        CommonUtils.showLoading(activity, false);
        JSONObject response;
        try {
            response = new JSONObject(result);
            Gson gs = new Gson();
            if (response.getString("code").equals("1")) {
                Version version = new Version();
                // Gson maps the body string onto Version, so the JSON keys must match that class's
                // field names.
                version = gs.fromJson(response.getString("body").toString(), Version.class);
                String IsEnforceUpdate = version.getIsEnforceUpdate();
                // localVersion takes the server's internal version number, and remoteVersion takes
                // the installed version code from AppVersionUtils.
                activity.localVersion = version.getInternalVerNo();
                activity.updateTitle = version.getVersionDescribe(); //更新标题;
                activity.updateMessage = version.getVersionDetail();//更新详细内容;
                activity.remoteVersion = AppVersionUtils.getVersionCode(activity)+"";
                // Any enforcement value other than "0" marks the update as mandatory.
                if (!IsEnforceUpdate.equals("0"))
                    MainActivity.needUpdate = true;//是否强制更新;
                else MainActivity.needUpdate = false;
                // Server "12" against an installed 10 opens the dialog, while equal values do
                // nothing. Both strings must parse as integers.
                if ( Integer. parseInt(activity.localVersion)  > Integer. parseInt(activity. remoteVersion))
                    activity.showUpdateDialog(MainActivity.needUpdate,  activity.updateTitle,  activity.updateMessage);//开启更新
            } else {
                ToastUtils.showToastLong(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
