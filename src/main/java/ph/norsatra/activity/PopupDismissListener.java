/*
 * Listens for a PopupWindow closing and holds the shipments bill activity; onDismiss leaves all
 * state unchanged.
 */
package ph.norsatra.activity;

import android.widget.PopupWindow;

/**
 * 物流选择Popup消失事件
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	final ShipmentsBillActivity activity;

	PopupDismissListener(ShipmentsBillActivity a) {
		activity = a;
	}

	@Override
	public void onDismiss() {
	}
}
