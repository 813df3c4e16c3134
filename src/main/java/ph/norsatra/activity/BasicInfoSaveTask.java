/*
 * Saves the edited profile to the server and updates the locally stored user state when the server
 * accepts it. doInBackground calls submitBasicInfo, which sends the activity's buildProfileJson
 * output as the jsonAppUser parameter. onPostExecute hands the reply to handleSubmitResult. On
 * code "1" it stores the display name, clears the AppContext update flag and marks the user as
 * logged in. The server's msg is shown in both branches.
 */
package ph.norsatra.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.application.AppContext;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

/**
 * 修改更新用户数据信息
 */
class BasicInfoSaveTask extends AsyncTask {
    final BasicInformationActivity activity;


    BasicInfoSaveTask(BasicInformationActivity activity) {
        this.activity = activity;
    }

    protected String submitBasicInfo(String... params) {
        String url = AppConfig.getInstance().updateAppUserUrl;
        List<NameValuePair> paramas = new ArrayList<>();
        paramas.add(new BasicNameValuePair("jsonAppUser", activity.buildProfileJson()));
        return Utils.AsyncHttps(this.activity, url, paramas);
    }

    protected void handleSubmitResult(String result) {
        super.onPostExecute(result);
        try {
            // The loading dialog is dismissed before parsing, so it closes even when the reply is
            // not valid JSON.
            activity.loadingDialog.dismiss();
            JSONObject json = new JSONObject(result);
            if (json.getString("code").equals("1")) {
                // The display name is built from the trimmed inputs with one space between them; "
                // Ana " and "Cruz" give "Ana Cruz".
                ph.norsatra.manager.AppConfig.setName(activity.firstNameInput.getText().toString().trim() + " " + activity.lastNameInput.getText().toString().trim());
                AppContext.getInstance().setUpdateFlag(0);
                ph.norsatra.manager.AppConfig.setIsLogin(true);
                ToastUtils.showToastLong(json.getString("msg"));
            } else {
                ToastUtils.showToastLong(json.getString("msg"));
            }
            // The popups are dismissed only after the reply parses and its msg is read; a
            // JSONException skips these two steps.
            if (activity.photoPopup != null) {
                activity.photoPopup.dismiss();
            }
            if (activity.pickerView != null) {
                activity.pickerView.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return submitBasicInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSubmitResult((String) result);
    }
}
