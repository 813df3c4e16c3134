/*
 * Raises the quantity field by one, up to the stock held in selectedSizeKey. It first checks that
 * a SKU is resolved whenever colour or size options exist.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.view.View;

import ph.norsatra.utils.ToastUtils;

/**
 * 增加数量
 */
class QuantityPlusListener implements View.OnClickListener {

	final GoodsOptionsActivity activity;

	QuantityPlusListener(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// If either option list is non-empty while no SKU id is set, the count is blocked with the
		// same message.
		if (activity.colorOptions.size() > 0 && activity.selectedColorKey == null) {
			ToastUtils.showToastLong("Please choose the options.");
		} else if (activity.sizeOptions.size() > 0 && activity.selectedColorKey == null) {
			ToastUtils.showToastLong("Please choose the options.");
		} else {
			// At or above stock, the count is set to the stock and a toast shows the limit. With
			// stock 5, count 4 becomes 5, and count 5 stays 5 with the toast.
			if (Integer.parseInt(activity.selectedSizeKey) <= Integer.parseInt("" + activity.countText.getText())) {
				ToastUtils.showToastLong("Sorry,the max value is of quantity is " + activity.selectedSizeKey);
				activity.countText.setText(activity.selectedSizeKey);
			} else {
				int sum = Integer.valueOf(activity.countText.getText().toString().trim());
				sum += 1;
				activity.countText.setText("" + sum);

			}
		}
	}
}
