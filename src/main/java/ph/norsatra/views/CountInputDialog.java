/*
 * Quantity dialog built from the dialog_input_text layout with the dialog style. Confirm passes
 * the input field to the listener and does not dismiss the dialog, so it stays open until the
 * listener closes it. Cancel only dismisses.
 */
package ph.norsatra.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ph.norsatra.R;

/**
 * Quantity entry dialog. Constructing it shows it; confirm hands the input field to the listener.
 */
public class CountInputDialog extends Dialog {
    /**
     * Public so callers can read or preset the quantity text.
     */
    public EditText editText;

    public CountInputDialog(Context context, final EditTextListener listener) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_text, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.diglog_title)).setText("Quantity");
        editText = (EditText) view.findViewById(R.id.ce_input_text);
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(editText);
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog shows itself at the end of the constructor, after its views and listeners are
        // wired, so callers only construct it.
        show();
    }
}
