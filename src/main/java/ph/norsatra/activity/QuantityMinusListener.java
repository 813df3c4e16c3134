/*
 * Lowers the quantity field by one once options are chosen, never below 1. A count above the stock
 * in selectedSizeKey is pulled back down to that stock.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.view.View;

import ph.norsatra.utils.ToastUtils;

/**
 * 减少数量
 */
class QuantityMinusListener implements View.OnClickListener {

	final GoodsOptionsActivity activity;

	QuantityMinusListener(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		int sum = Integer.valueOf(activity.countText.getText().toString().trim());

		// 判断是否选择的选项
		if (activity.colorOptions.size() > 0 && activity.selectedColorKey == null) {
			ToastUtils.showToastLong("Please choose the options.");
		} else {
			if (sum > 1) {
				int Gensum = Integer.parseInt("" + activity.countText.getText());
				// With stock 5, count 3 becomes 2, while count 7 is reset to 5 rather than
				// decremented.
				if (Gensum <= Integer.parseInt(activity.selectedSizeKey)) {
					sum -= 1;
					activity.countText.setText("" + sum);
				} else {
					Integer.parseInt(activity.selectedSizeKey);
					activity.countText.setText(activity.selectedSizeKey);
				}
			}
		}
	}
}
