/*
 * Key listener for the search box that starts a fresh keyword search when Enter is pressed down. A
 * non-blank entry resets loadingFlag, clears the order list and runs ReturnListLoadTask, which
 * then requests page 1 with the new keyword. A blank entry only shows a toast.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.utils.ToastUtils;

class SearchKeyListener implements View.OnKeyListener {
    final ReturnActivity activity;
    SearchKeyListener(ReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!activity.searchBar.getText().toString().trim().equals("")) {
                activity.loadingFlag = false;
                activity.grfOrders.clear();
                // The untrimmed text is stored, so surrounding spaces are sent to the server as
                // part of the keyword.
                activity.keyword = activity.searchBar.getText().toString();
                activity.grfOrders.clear();
                new ReturnListLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                // Notifies the adapter right after clearing, so the old rows disappear before the
                // task's results arrive.
                activity.orderAdapter.notifyDataSetChanged();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            } else {
                ToastUtils.showToastLong("Please input the keyword.");
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                String str = activity.searchBar.getText().toString();
                if (str.length() > 0) {
                    String newStr = str.substring(0, str.length() - 1);   //减去最后一个字符
                    activity.searchBar.setText(newStr);
                    activity.searchBar.setSelection(newStr.length());
                }
            }
        }
        // Returning false lets the view handle the key as well, so Enter is not consumed.
        return false;
    }
}
