/*
 * Handles the two clickable views on the return form. The reason view opens the reason drop-down
 * once reasons are loaded; the submit button gathers the checked items, photo files and form
 * fields, and if activity.validateInput passes, encodes them as JSON and starts SubmitRunnable on
 * a new thread. The spinner and disabled scrolling set here are undone by SubmitCallback.
 */
package ph.norsatra.activity;

import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.GrfDetailInfo;
import ph.norsatra.entity.OrdersSku;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;

class SubmitClickListener implements View.OnClickListener {
    final Return_Submit_Activity activity;

    SubmitClickListener(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.tv_bug_choose:
            // reasons stays null until ReturnInfoLoader succeeds, so taps before that do nothing.
            if (activity.reasons == null || activity.reasons.size() == 0) {

            } else {
                // The drop-down is sized to the reason view's width and anchored under it.
                activity.wheelDialog.setWidth(activity.chooseReasonView.getWidth());
                activity.wheelDialog.showAsDropDown(activity.chooseReasonView);
            }


            break;
        case R.id.btn_submit:
            // pictureFiles is rebuilt on each submit; SubmitRunnable reads it, so it must be
            // filled before the thread starts.
            activity.pictureFiles = new ArrayList<File>();
            List<OrdersSku> orderList = new ArrayList<OrdersSku>();
            // Only rows with their checkbox set are sent.
            for (int i = 0; i < activity.initReturn.getOrderSkuList().size(); i++) {
                if (activity.initReturn.getOrderSkuList().get(i).isChecked()) {
                    orderList.add(activity.initReturn.getOrderSkuList().get(i));
                }
            }
            String[] names = new String[5];
            File[] pictures = new File[5];
            // Reads picPaths slots 0 to 4 and skips empty ones, so picPaths must hold at least
            // five entries.
            for (int i = 0; i < 5; i++) {
                if (!activity.picPaths.get(i).equals("")) {

                    File file = new File(activity.picPaths.get(i).toString());
                    activity.pictureFiles.add(file);

                    names[i] = "files";
                    pictures[i] = new File(activity.picPaths.get(i).toString());
                }
            }

            if (activity.validateInput()) {
                // The refund amount is taken from moneyView with the peso sign stripped, so
                // "₱120.00" becomes "120.00".
                GrfDetailInfo grfDetailInfo = new GrfDetailInfo(
                        activity.reason,
                        activity.chooseReasonView.getText().toString(),
                        activity.moneyView.getText().toString().replace("₱", ""),
                        activity.address.getRegionId(),
                        activity.address.getRegionFullName(),
                        activity.address.getDetailAddress(),
                        activity.address.getFirstname() + " " + activity.address.getLastname(),
                        activity.address.getTelephone(),
                        ph.norsatra.manager.AppConfig.getUserId(),
                        activity.selectedDate,
                        activity.initReturn.getSubOrderId(),
                        activity.initReturn.getSubOrderNo(),
                        activity.initReturn.getSellerId(),
                        activity.returnMethod,
                        activity.refundMethod,
                        activity.bankEdit.getText().toString(),
                        activity.cardEdit.getText().toString(),
                        activity.bankNameEdit.getText().toString()
                );

                Gson gson = new Gson();
                String skuJson = gson.toJson(orderList);
                String detailJson = gson.toJson(grfDetailInfo);
                // Form fields sent with the upload: both JSON strings, userId, osType "2", the
                // device id as appKey and the session token.
                HashMap<String, String> map = new HashMap<>();
                map.put("grfProductInfo", skuJson);
                map.put("grfDetailInfo", detailJson);
                map.put("userId", ph.norsatra.manager.AppConfig.getUserId());
                AppConfig.getInstance();
                map.put("osType", "2");
                map.put("appKey", Utils.getDeviceId(activity));
                map.put("token", ph.norsatra.manager.AppConfig.getToken());
                CommonUtils.showLoading(activity.progressView, true);
                // Scrolling is locked while the upload runs.
                activity.scrollView.setEnabled(false);

                // The upload runs off the UI thread.
                new Thread(new SubmitRunnable(this, map)).start();

            }

            break;
        default:
            break;
        }
    }

}
