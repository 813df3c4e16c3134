/*
 * Applies the select-all checkbox's new state to every cart item through the fragment's adapter
 * whenever the checkbox is clicked.
 */
package ph.norsatra.fragment;

import android.view.View;
import android.widget.CheckBox;

class CartCheckBoxListener implements View.OnClickListener {

	CartCheckBoxListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Clicks that come from views other than a CheckBox are ignored.
		if (view instanceof CheckBox) {
			CheckBox checkBox = (CheckBox) view;
			fragment.cartAdapter.setAllChecked(checkBox.isChecked());
		}
	}

	final CartFragment fragment;
}
