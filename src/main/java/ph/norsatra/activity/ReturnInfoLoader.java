/*
 * Loads the data needed to start a return for one sub-order and prepares Return_Submit_Activity's
 * form. After a successful reply it fills the shop name, default address and first pick-up date,
 * builds the reason drop-down, keeps each item's server quantity as its maximum while starting
 * every row at 1, wires the item adapter to the four row listeners and applies the
 * cash-on-delivery refund rule. Those listeners hold this loader and reach the activity through
 * its field.
 */
package ph.norsatra.activity;

import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.ReturnSkuAdapter;
import ph.norsatra.entity.InitReturn;
import ph.norsatra.entity.OrdersSku;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.WheelDialog;

class ReturnInfoLoader extends AsyncTask<String, Void, String> {
    final Return_Submit_Activity activity;

    ReturnInfoLoader(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
        paramsList.add(new BasicNameValuePair("subOrderNo", activity.orderId));
        // Posts the user id and activity.orderId as subOrderNo to initGrfApplyUrl, blocking on the
        // background thread.
        String result = Utils.AsyncHttps(activity, AppConfig.getInstance().initGrfApplyUrl, paramsList);
        return result;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtils.showLoading(activity.progressView, true);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Passes only when code is the JSON string "1".
            if (jsonObject.get("code").equals("1")) {
                JSONObject body = jsonObject.getJSONObject("body");
                // The whole body is mapped onto InitReturn, which every later step reads.
                activity.initReturn = gson.fromJson(body.toString(), InitReturn.class);

                activity.partnerNameView.setText(activity.initReturn.getShopName());
                // The drop-down and activity.reasons get the same getGrfReason list, so a clicked
                // position in ReasonSelectListener indexes the matching reason.
                activity.wheelDialog = new WheelDialog<>(activity, activity.initReturn.getGrfReason(),
                        activity.itemClickListener);
                activity.wheelDialog.setOnDismissListener(activity.popupDismissListener);

                activity.chooseReasonView.setText("Return reason");
                // The reason starts empty, with the placeholder text shown until one is picked.
                activity.reason = "";
                // Needs at least one pick-up date; an empty array throws here.
                activity.dateView.setText(activity.initReturn.getPickUpDate()[0]);

                activity.nameEdit.setText(activity.initReturn.getGrfAddress().getFirstname()
                        + " " + activity.initReturn.getGrfAddress().getLastname());
                activity.phoneEdit.setText(activity.initReturn.getGrfAddress().getTelephone());
                activity.addressView.setText(activity.initReturn.getGrfAddress().getAddress()
                        + " " + activity.initReturn.getGrfAddress().getRegionFullName());

                activity.scrollView.setVisibility(View.VISIBLE);


                activity.reasons = activity.initReturn.getGrfReason();
                activity.orderSkuList = new ArrayList<OrdersSku>();
                // Each server quantity is copied into orderSkuList as the row's maximum before the
                // working row is set to "1"; a row sent as "3" lets the user go from 1 up to 3 in
                // QuantityChangeListener.
                for (int i = 0; i < activity.initReturn.getOrderSkuList().size(); i++) {
                    OrdersSku one = new OrdersSku();
                    one.setReturnQty(activity.initReturn.getOrderSkuList().get(i).getReturnQty());
                    activity.orderSkuList.add(one);
                    activity.initReturn.getOrderSkuList().get(i).setReturnQty("1");
                }

                activity.address = activity.initReturn.getGrfAddress();
                // Falls back to the plain address when no detail address came back, since
                // submission sends getDetailAddress.
                if (activity.address.getDetailAddress() == null) {
                    activity.address.setDetailAddress(activity.address.getAddress());
                }

                activity.returnListView.setAdapter(activity.returnSkuAdapter);
                activity.returnSkuAdapter = new ReturnSkuAdapter(
                        activity, activity.initReturn.getOrderSkuList());
                // All four row callbacks receive this loader and reach the activity through it.
                activity.returnSkuAdapter.setAllCheckedListener(new SelectAllListener(this));
                activity.returnSkuAdapter.setCheckListener(new ItemCheckListener(this));
                activity.returnSkuAdapter.setAddListener(new QuantityChangeListener(this));
                activity.returnSkuAdapter.setReduceListener(new ReturnQtyListener(this));
                activity.returnListView.setAdapter(activity.returnSkuAdapter);
                activity.returnSkuAdapter.notifyDataSetChanged();

                String[] contents = activity.initReturn.getPickUpDate();
                activity.dateOptions = new ArrayList<String>();
                for (int j = 0; j < contents.length; j++) {
                    activity.dateOptions.add(contents[j]);
                }

                // The default pick-up date is the first option, matching the date shown in the
                // view.
                activity.selectedDate = activity.dateOptions.get(0).toString();

                // Cash-on-delivery orders get the bank refund state, the same as
                // PaymentModeListener's "0" branch, and the other refund option is disabled so it
                // cannot be chosen.
                if (activity.initReturn.isCod()) {
                    activity.refundMethod = "0";
                    activity.refundBankRadio.setBackgroundResource(R.drawable.corners_background);
                    activity.refundBankRadio.setTextColor(Color.parseColor("#ED671E"));
                    activity.refundYzfRadio.setBackgroundResource(R.drawable.corners_bg_gray);
                    activity.refundYzfRadio.setTextColor(Color.parseColor("#888c92"));
                    activity.refundBankLayout.setVisibility(View.VISIBLE);
                    activity.refundTipsView.setVisibility(View.VISIBLE);
                    activity.refundYzfRadio.setEnabled(false);
                }

            } else {
                ToastUtils.showToastLong(jsonObject.get("msg")
                        .toString());
            }

            // Hidden after both the success and the error branch.
            CommonUtils.showLoading(activity.progressView, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
