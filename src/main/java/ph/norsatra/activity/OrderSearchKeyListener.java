/*
 * Runs an order keyword search when Enter is pressed in the search box of OrdersActivity. A
 * non-blank keyword clears the loaded orders, starts OrderSearchTask with "5" and the keyword,
 * refreshes the list and hides the keyboard; a blank one shows a prompt instead. Returning false
 * lets the key event go on to the view's default handling.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.utils.ToastUtils;

/**
 * Search keyword input listener for OrdersActivity.
 */
class OrderSearchKeyListener implements View.OnKeyListener {

	private final OrdersActivity activity;

	OrderSearchKeyListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Trimming means input made only of spaces is treated as empty.
			if (!(activity.searchEdit.getText().toString().trim()).equals("")) {
				activity.isRefreshing = false;
				// The results are unfiltered by status, so a status picked next loads again.
				activity.currentFilterId = "all";
				activity.myOrders.clear();
				new OrderSearchTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5", activity.searchEdit.getText().toString().trim());
				// The list is cleared again and the adapter notified, so the screen shows an empty
				// list until the search task delivers results.
				activity.myOrders.clear();
				activity.ordersAdapter.notifyDataSetChanged();
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
			} else {
				ToastUtils.showToastLong("Please input the keyword.");
			}
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
				final String content = activity.searchEdit.getText().toString();
				if (content.length() > 0) {
					String string = content.substring(0, content.length() - 1);
					activity.searchEdit.setText(string);
					activity.searchEdit.setSelection(string.length());
				}
			}
		}
		return false;
	}
}
