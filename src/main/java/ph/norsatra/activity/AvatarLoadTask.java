/*
 * Uploads the image file held in the activity's iconFile as the user's avatar, then shows it and
 * stores the returned icon URL. onPreExecute shows the loading view on the activity's
 * progressView. doInBackground runs uploadAvatar off the main thread, sending the file plus an
 * appUserId field. onPostExecute hands the response to showAvatar, which hides the loading view
 * and parses the JSON reply. Code "1" means success; any other code is reported to the user
 * through its msg text.
 */
package ph.norsatra.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONObject;

import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.HttpUtil;
import ph.norsatra.utils.ToastUtils;

/**
 * 上传用户头像图片
 */
class AvatarLoadTask extends AsyncTask {
    final BasicInformationActivity activity;

    AvatarLoadTask(BasicInformationActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(activity.progressView, true);
    }

    protected String uploadAvatar(String... params) {
        String result = null;
        try {
            HashMap<String, String> mp = new HashMap<>();
            // The user id comes from ph.norsatra.manager.AppConfig, while the upload URL comes
            // from the imported ph.norsatra.utils.AppConfig; these are separate classes.
            mp.put("appUserId", ph.norsatra.manager.AppConfig.getUserId());
            result = HttpUtil.uploadFile(activity.iconFile, AppConfig.getInstance().uploadIconUrl, mp);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // When the upload throws, result is still null here, so null is what reaches
            // onPostExecute.
            return result;
        }
    }

    protected void showAvatar(String result) {
        super.onPostExecute(result);
        CommonUtils.showLoading(activity.progressView, false);
        try {
            // A body of exactly "0" is passed over with no parse, no image change and no toast.
            if (!result.equals("0")) {
                JSONObject json = new JSONObject(result);
                if (json.getString("code").equals("1")) {
                    // The new avatar is decoded from the local file that was just uploaded, not
                    // downloaded from the returned URL.
                    Bitmap bmList = BitmapFactory.decodeFile(activity.iconFile.toString());
                    activity.myPhotoView.setImageBitmap(bmList);
                    // Only the success branch changes the stored icon URL, taken from body.icon.
                    ph.norsatra.manager.AppConfig.setUserIconUrl(json.getJSONObject("body").getString("icon"));
                } else {
                    ToastUtils.showToastLong(json.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return uploadAvatar();
    }

    @Override
    protected void onPostExecute(Object result) {
        showAvatar((String) result);
    }
}
