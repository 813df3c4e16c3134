/*
 * Closes the OrdersActivity popup window when its bottom text is tapped, leaving the order list
 * and filters unchanged.
 */
package ph.norsatra.activity;

import ph.norsatra.entity.ListPopWindow;

/**
 * Bottom text click listener for OrdersActivity.
 */
class OrderFilterBottomClickListener implements ListPopWindow.OnBottomTextviewClickListener {

	private final OrdersActivity activity;

	OrderFilterBottomClickListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBottomClick() {
		activity.popWindow.dismiss();
	}
}
