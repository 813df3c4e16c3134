/*
 * Handles the two buttons of the shipments bill screen. The company field opens the shipping
 * method dropdown; submit validates the form, builds the return info and request parameters, locks
 * the form, then uploads them with the picture on a new thread through ShipmentsSubmitRunnable.
 */
package ph.norsatra.activity;

import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.GrfReturnInfo;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;

/**
 * 按钮事件监听
 */
class ShipmentsClickListener implements View.OnClickListener {

	final ShipmentsBillActivity activity;

	ShipmentsClickListener(ShipmentsBillActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_company:
				// Taps do nothing while shippingMethods is null; ShippingMethodLoadTask fills it
				// and builds the dropdown.
				if (activity.shippingMethods != null) {
					activity.loadingDialog.setWidth(activity.companyText.getWidth());
					activity.loadingDialog.showAsDropDown(activity.companyText);
				}
				break;
			case R.id.btn_submit:
				// 验证数据
				if (activity.validateForm()) {
					// 上传图片
					List<File> files = new ArrayList<>();
					String[] fs = new String[1];
					File[] orderFiles = new File[1];
					// 生成表单数据
					for (int i = 0; i < 1; i++) {
						if (!activity.picPaths.get(i).equals("")) {
							File file = new File(activity.picPaths.get(i).toString());
							files.add(file);
							fs[i] = "files";
							orderFiles[i] = new File(activity.picPaths.get(i).toString());
						}
					}

					// The fee text goes through new BigDecimal, which throws NumberFormatException
					// for text that is not a number, such as an empty field, unless validateForm
					// turns it away first.
					GrfReturnInfo grfReturnInfo = new GrfReturnInfo(ph.norsatra.manager.AppConfig.getUserId(), activity.grfOrderId, activity.expressCompany, activity.companyText.getText().toString(),
							activity.expressNoInput.getText().toString().trim(), new BigDecimal(activity.shippingFeeInput.getText().toString().trim()));
					String jsonData = new Gson().toJson(grfReturnInfo);
					// 待提交数据
					HashMap params = new HashMap();
					params.put("grfReturnInfo", jsonData);
					params.put("userId", ph.norsatra.manager.AppConfig.getUserId());
					AppConfig.getInstance();
					params.put("osType", "2");
					params.put("appKey", Utils.getDeviceId(activity));

					params.put("token", ph.norsatra.manager.AppConfig.getToken());

					// ShipmentsSubmitCallback hides this spinner again once it parses a reply.
					CommonUtils.showLoading(activity.progressBar, true);
					// 防止重复提交
					activity.suggestionScroll.setEnabled(false);
					// 新线程上传数据和图片
					new Thread(new ShipmentsSubmitRunnable(this, params, files)).start();
				}
				break;

			default:
				break;
		}
	}
}
