package ph.norsatra.views;

import android.widget.RadioButton;

/**
 * Called with the radio button chosen in a choice dialog.
 */
public interface ChoiceDialogCallback {
    /**
     * This receives the chosen button itself rather than an index.
     */
    void onSelected(RadioButton radioButton);
}
