/*
 * Loads one return request from the server and fills ReturnDetailsActivity with it. onPreExecute
 * shows the loading bar, doInBackground posts the user id and activity.grfOrderId, and
 * onPostExecute parses the reply into activity.grfOrder and sets the status icon, labels, address
 * block, action buttons and two lists from it. The scroll area and header are only made visible
 * after a successful reply, so a failure does not reveal them.
 */
package ph.norsatra.activity;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.ReturnProductAdapter;
import ph.norsatra.adapter.ReturnOrderAdapter2;
import ph.norsatra.entity.GrfOrder;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;

class ReturnDetailsTask extends AsyncTask<String, Void, String> {
    final ReturnDetailsActivity activity;

    ReturnDetailsTask(ReturnDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    protected String doInBackground(String... params) {
        // The request URL comes from the utils AppConfig while the user id comes from the manager
        // AppConfig; the two classes share a name.
        String targetUrl = AppConfig.getInstance().grfDetailUrl;
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
        paramsList.add(new BasicNameValuePair("grfOrderId", activity.grfOrderId));
        // Blocking call on the background thread; its string reply is handed to onPostExecute.
        String result = Utils.AsyncHttps(activity, targetUrl, paramsList);
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading bar is hidden again when the response is handled, including when parsing
        // fails.
        CommonUtils.showLoading(activity.progressBar, true);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        Gson gson = new Gson();

        try {
            JSONObject jsonObject = new JSONObject(result);
            // get returns the raw JSON value, so the test only passes when code arrives as the
            // string "1"; a numeric 1 would be an Integer and take the else branch.
            if (jsonObject.get("code").equals("1")) {
                activity.grfOrder = new GrfOrder();
                // Only body.grfOrder is read, and Gson maps it onto GrfOrder.
                activity.grfOrder = gson.fromJson(jsonObject.getJSONObject("body").getJSONObject("grfOrder").toString(), GrfOrder.class);

                // Each known status sets the icon, time label and amount label; statuses "0", "-1"
                // and "-2" label the amount as estimated. An unknown status leaves these views
                // untouched, and a null status throws and is handled by the catch.
                if (activity.grfOrder.getGrfOrderStatus().equals("0")) {
                    activity.stateIcon.setBackgroundResource(R.drawable.processing);
                    activity.stateView.setText(activity.grfOrder.getGrfStatusDesc());
                    activity.timeTipsView.setText("Processing Time: ");
                    activity.timeView.setText(activity.grfOrder.getOperateTime());
                    activity.moneyTipView.setText("Estimated Refund Amount: ");
                    activity.moneyView.setText(MoneyFormat.formatPeso(activity.grfOrder.getGrfTotalAmount()));
                    activity.numberTipsView.setText("Return No: ");
                    activity.numberView.setText(activity.grfOrder.getGrfOrderNo());
                    activity.returnReasonTipView.setText("Return Reason: ");
                    activity.returnReasonView.setText(activity.grfOrder.getGrfReasonDesc());

                } else if (activity.grfOrder.getGrfOrderStatus().equals("1")) {
                    // Status "1" shows the successful icon with "Finished Time: " and labels the
                    // amount as final.
                    activity.stateIcon.setBackgroundResource(R.drawable.successful);
                    activity.stateView.setText(activity.grfOrder.getGrfStatusDesc());
                    activity.timeTipsView.setText("Finished Time: ");
                    activity.timeView.setText(activity.grfOrder.getOperateTime());
                    activity.moneyTipView.setText("Refund Amount: ");
                    activity.moneyView.setText(MoneyFormat.formatPeso(activity.grfOrder.getGrfTotalAmount()));
                    activity.numberTipsView.setText("Return No: ");
                    activity.numberView.setText(activity.grfOrder.getGrfOrderNo());
                    activity.returnReasonTipView.setText("Return Reason: ");
                    activity.returnReasonView.setText(activity.grfOrder.getGrfReasonDesc());

                } else if (activity.grfOrder.getGrfOrderStatus().equals("-1")) {
                    // Status "-1" uses the fail icon with "Review Time: " and is the only branch
                    // that shows rejectLayout.
                    activity.stateIcon.setBackgroundResource(R.drawable.fail);
                    activity.stateView.setText(activity.grfOrder.getGrfStatusDesc());
                    activity.timeTipsView.setText("Review Time: ");
                    activity.timeView.setText(activity.grfOrder.getOperateTime());
                    activity.moneyTipView.setText("Estimated Refund Amount: ");
                    activity.moneyView.setText(MoneyFormat.formatPeso(activity.grfOrder.getGrfTotalAmount()));
                    activity.numberTipsView.setText("Return No: ");
                    activity.numberView.setText(activity.grfOrder.getGrfOrderNo());
                    activity.returnReasonTipView.setText("Return Reason: ");
                    activity.returnReasonView.setText(activity.grfOrder.getGrfReasonDesc());
                    activity.rejectLayout.setVisibility(View.VISIBLE);
                    activity.rejectTipsView.setText("Rejection Reason: ");
                    activity.rejectView.setText(activity.grfOrder.getGrfReasonDesc());
                    activity.rejectView.setVisibility(View.GONE);
                    activity.rejectTipsView.setVisibility(View.GONE);
                } else if (activity.grfOrder.getGrfOrderStatus().equals("-2")) {
                    // Status "-2" also uses the fail icon, labelled "Cancel Time: ".
                    activity.stateIcon.setBackgroundResource(R.drawable.fail);
                    activity.stateView.setText(activity.grfOrder.getGrfStatusDesc());
                    activity.timeTipsView.setText("Cancel Time: ");
                    activity.timeView.setText(activity.grfOrder.getOperateTime());
                    activity.moneyTipView.setText("Estimated Refund Amount: ");
                    activity.moneyView.setText(MoneyFormat.formatPeso(activity.grfOrder.getGrfTotalAmount()));
                    activity.numberTipsView.setText("Return No: ");
                    activity.numberView.setText(activity.grfOrder.getGrfOrderNo());
                    activity.returnReasonTipView.setText("Return Reason: ");
                    activity.returnReasonView.setText(activity.grfOrder.getGrfReasonDesc());

                } else if (activity.grfOrder.getGrfOrderStatus().equals("5")) {
                    // Status "5" is displayed the same way as "1".
                    activity.stateIcon.setBackgroundResource(R.drawable.successful);
                    activity.stateView.setText(activity.grfOrder.getGrfStatusDesc());
                    activity.timeTipsView.setText("Finished Time: ");
                    activity.timeView.setText(activity.grfOrder.getOperateTime());
                    activity.moneyTipView.setText("Refund Amount: ");
                    activity.moneyView.setText(MoneyFormat.formatPeso(activity.grfOrder.getGrfTotalAmount()));
                    activity.numberTipsView.setText("Return No: ");
                    activity.numberView.setText(activity.grfOrder.getGrfOrderNo());
                    activity.returnReasonTipView.setText("Return Reason: ");
                    activity.returnReasonView.setText(activity.grfOrder.getGrfReasonDesc());
                }

                // The return address block appears only when a recipient name is present and not
                // empty; phone and address are shown as given.
                if (activity.grfOrder.getGexRecipientName() != null && !activity.grfOrder.getGexRecipientName().equals("")) {
                    activity.returnAddressLayout.setVisibility(View.VISIBLE);
                    activity.nameView.setText(activity.grfOrder.getGexRecipientName());
                    activity.phoneView.setText(activity.grfOrder.getGexRecipientPhone());
                    activity.detailsAddressView.setText(activity.grfOrder.getGexRecipientAddress());
                } else {
                    activity.returnAddressLayout.setVisibility(View.GONE);
                }

                // Both action buttons follow flags from the server, so their visibility is set
                // again on every load.
                if (activity.grfOrder.isShowInputTrackBtn()) {
                    activity.shipmentBillButton.setVisibility(View.VISIBLE);
                } else {
                    activity.shipmentBillButton.setVisibility(View.GONE);
                }

                if (activity.grfOrder.isShowCancleBtn()) {
                    activity.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    activity.cancelButton.setVisibility(View.GONE);
                }

                activity.shopNameView.setText(activity.grfOrder.getShopName());

                // Fresh adapters are built on each load, one for the record history and one for
                // the returned products.
                ReturnOrderAdapter2 recordAdapter = new ReturnOrderAdapter2(activity, activity.grfOrder.getRecordList());
                activity.returnRecordList.setAdapter(recordAdapter);
                recordAdapter.notifyDataSetChanged();

                ReturnProductAdapter productAdapter = new ReturnProductAdapter(activity, activity.grfOrder.getProductList());
                activity.returnList.setAdapter(productAdapter);
                productAdapter.notifyDataSetChanged();

                // Revealed last, after all fields are filled.
                activity.detailScroll.setVisibility(View.VISIBLE);
                activity.headLayout.setVisibility(View.VISIBLE);
            } else {
                // On any other code the server's msg is shown and the detail views are not
                // revealed.
                ToastUtils.showToastLong(jsonObject.get("msg").toString());
            }

            // Reached after either branch, so the loading bar is hidden whether or not the code
            // was "1".
            CommonUtils.showLoading(activity.progressBar, false);
        } catch (Exception e) {
            // Any failure, including a missing key or a null result, is logged, the loading bar is
            // hidden and the user is told.
            e.printStackTrace();
            // The try block's own hide call is skipped when an exception is thrown earlier, so the
            // bar is hidden here as well.
            CommonUtils.showLoading(activity.progressBar, false);
            ToastUtils.showToastLong("Failed to load return details.");
        }
    }

}
