/*
 * Click handler that returns the activity's current address to the caller with result code 2,
 * closes the activity, hides the soft keyboard and plays a left-to-right exit animation.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ph.norsatra.R;

class AddressBackClickListener implements View.OnClickListener {
    final ReturnAddressActivity activity;
    AddressBackClickListener(ReturnAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("address", activity.address);
        // Result code 2 is the same code the save handler uses, so the caller receives an address
        // on either path.
        activity.setResult(2, intent);
        activity.finish();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
