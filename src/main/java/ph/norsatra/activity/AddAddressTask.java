/*
 * Posts an address form to the server on a background thread and routes the reply back to the
 * owning activity. The activity's isAddAddress flag picks the request: form fields plus a
 * paymentMethodId read from the stored user token go to saveConsigneeUrl, otherwise the activity's
 * address JSON goes to saveShippingAddressUrl. onPreExecute disables the save button for the
 * duration of the request, and onPostExecute re-enables it, dismisses the loading dialog and
 * checks the reply's code. On success the activity's handler receives message 1 for a shipping
 * address or 2 for a consignee, and the consignee case also replaces the stored user token with
 * the reply body.
 */
package ph.norsatra.activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.application.AppContext;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.FileLogger;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class AddAddressTask extends AsyncTask<String, Void, String> {
    /**
     * Activity whose form fields, flag, button, dialog and handler the task reads and drives.
     */
    final AddAddressActivity activity;

    AddAddressTask(AddAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    protected String doInBackground(String... params) {
        AppConfig config = AppConfig.getInstance();
        String saveUrl = null;
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        try{
            if(activity.isAddAddress){
                // The stored token is parsed only to read paymentMethodId; a JSONException here is
                // caught below and the request still goes out with whatever was set before it.
                JSONObject json = new JSONObject(AppContext.getInstance().getUserToken().toString());
                postParams.add(new BasicNameValuePair("firstname",activity.firstNameEdit.getText().toString().trim()));
                postParams.add(new BasicNameValuePair("lastname",activity.lastNameEdit.getText().toString().trim()));
                postParams.add(new BasicNameValuePair("address",activity.addressEdit.getText().toString().trim()));
                postParams.add(new BasicNameValuePair("telephone",activity.mobileEdit.getText().toString().trim()));
                // A new consignee is sent with empty addressId and email values.
                postParams.add(new BasicNameValuePair("addressId", ""));
                postParams.add(new BasicNameValuePair("email", ""));
                postParams.add(new BasicNameValuePair("paymentMethodId", json.getString("paymentMethodId")));
                postParams.add(new BasicNameValuePair("regionId", activity.regionId));
                saveUrl = config.saveConsigneeUrl;
            }else{
                postParams.add(new BasicNameValuePair("jsonAddress", activity.buildAddressJson()));
                saveUrl = config.saveShippingAddressUrl;
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw reply string is logged and becomes the argument of onPostExecute.
        String result = Utils.AsyncHttps(activity, saveUrl, postParams);
        FileLogger.logError("AddAddressActivity", "strResult="+result);
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.saveButton.setEnabled(false);
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dialog and button are restored before parsing, so a reply that fails to parse still
        // leaves the screen usable.
        activity.loadingDialog.dismiss();
        activity.saveButton.setEnabled(true);
        try {
            // A reply carries an integer code, equal to AppConfig.DEFAULT_VALUE on success, and a
            // msg text shown otherwise.
            JSONObject json = new JSONObject(result);
            if(!activity.isAddAddress){
                if (result != null) {
                    if(json.getInt("code")==AppConfig.DEFAULT_VALUE){
                        if (!activity.isAddAddress) {
                            activity.handler.sendEmptyMessage(1);
                        } else {
                            activity.handler.sendEmptyMessage(2);
                        }
                    }else{
                        activity.showMessage(json.getString("msg"));
                    }
                } else {
                    ToastUtils.showToastLong("failed");
                }
            }else if(json.getInt("code")!=AppConfig.DEFAULT_VALUE){
                activity.showMessage(json.getString("msg"));
            }else{
                // The reply's body object is stored whole as the new user token.
                json = new JSONObject(result).getJSONObject("body");
                activity.handler.sendEmptyMessage(2);
                AppContext.getInstance().setUserToken(json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
