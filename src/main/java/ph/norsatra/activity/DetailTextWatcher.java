package ph.norsatra.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed into the return detail.
 */
class DetailTextWatcher implements TextWatcher {
    final Return_Submit_Activity activity;

    DetailTextWatcher(Return_Submit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.fontCountView.setText(String.valueOf(s.length()));
    }

}
