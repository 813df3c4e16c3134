/*
 * Applies the number typed in the quantity dialog to the count field, keeping it between 1 and the
 * stock held in selectedSizeKey.
 */
package ph.norsatra.activity;

import android.widget.EditText;

import ph.norsatra.views.EditTextListener;
import ph.norsatra.utils.ToastUtils;

/**
 * 数量输入确认监听
 */
class QuantityInputListener  implements EditTextListener {

	final GoodsOptionsActivity activity;

	QuantityInputListener(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(EditText etCountInput) {
		activity.countInputDialog.dismiss();

		// Empty input just closes the dialog and leaves the count unchanged.
		if (!etCountInput.getText().toString().equals("")) {
			// Accepts input from 1 up to the stock. With stock "5": input "3" sets 3, "0" sets 1,
			// and "9" shows the limit toast and sets 5. The input must be digits that fit in an
			// int.
			if (Integer.parseInt(activity.selectedSizeKey) >= Integer.parseInt(etCountInput.getText().toString()) && Integer.parseInt(etCountInput.getText().toString()) > 0) {
				activity.countText.setText(etCountInput.getText().toString().trim());
			} else {
				if (Integer.parseInt(etCountInput.getText().toString()) == 0) {
					activity.countText.setText("1");
				} else {
					ToastUtils.showToastLong("Sorry,the max value is of quantity is " + activity.selectedSizeKey);
					activity.countText.setText(activity.selectedSizeKey);
				}
			}
		}
	}
}
