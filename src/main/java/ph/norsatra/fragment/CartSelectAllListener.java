package ph.norsatra.fragment;

import ph.norsatra.adapter.SelectChangeListener;

/**
 * Copies the adapter's all-selected state onto the select-all checkbox. setChecked does not fire
 * the OnClickListener, so CartCheckBoxListener is not triggered again.
 */
class CartSelectAllListener implements SelectChangeListener {

	CartSelectAllListener(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelectChanged(boolean isChecked) {
		fragment.selectAllCheckBox.setChecked(isChecked);
	}

	final CartFragment fragment;
}
