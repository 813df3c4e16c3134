/*
 * Builds a vertical RadioGroup with two options, checks the one equal to the trimmed current
 * value, then attaches the change listener, sets the group as content and shows the dialog, all
 * within the constructor.
 */
package ph.norsatra.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ph.norsatra.R;

/**
 * Gender choice dialog: Male or Female, the current value checked. Constructing it shows it; a
 * choice goes to the callback.
 */
public class TextEditDialog extends Dialog {

    public TextEditDialog(Context context, String current, final ChoiceDialogCallback callback) {
        super(context, R.style.dialog);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setPadding(40, 20, 40, 20);
        for (String option : new String[]{"Male", "Female"}) {
            RadioButton button = new RadioButton(context);
            button.setText(option);
            group.addView(button);
            // Matching is exact after trimming, so " Male " checks Male; a null current value
            // throws NullPointerException here.
            if (option.equals(current.trim())) {
                group.check(button.getId());
            }
        }
        // The listener is attached after the initial check, so preselecting the current value
        // never reaches the callback; only a later change does.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                callback.onSelected((RadioButton) group.findViewById(checkedId));
            }
        });
        setContentView(group);
        show();
    }
}
