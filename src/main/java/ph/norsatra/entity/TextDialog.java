/*
 * Shows the dialog_hint_text layout, restyles its second message line and forwards confirm taps to
 * the caller's listener. The dialog never dismisses itself, so closing it rests with the listener.
 */
package ph.norsatra.entity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import ph.norsatra.R;

public class TextDialog extends Dialog implements View.OnClickListener {
    Context context;
    private LeaveTextDialogListener listener;
    private TextView tv_msg_part2;
    private TextView tx_confirm;

    public TextDialog(Context context, int theme,LeaveTextDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener=listener;
    }

    @Override
    public void onClick(View v){
        // The listener must be non-null by the first confirm tap.
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_text);

        tx_confirm = (TextView) findViewById(R.id.tx_confirm);
        tx_confirm.setOnClickListener(this);

        // first 17 characters get the accent color, the rest is set bold italic
        this.tv_msg_part2 = ((TextView) findViewById(R.id.tv_msg_part2));
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(this.tv_msg_part2.getText().toString());
        // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE; setSpan throws if the layout text is shorter than
        // 17 characters.
        ssbuilder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.text_color_deep_middle)), 0, 17, 34);
        this.tv_msg_part2.setText(ssbuilder);
        // Copies the color span from the already styled text so both styles show; StyleSpan(3) is
        // BOLD_ITALIC and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        SpannableString ss = new SpannableString(this.tv_msg_part2.getText());
        ss.setSpan(new StyleSpan(3), 17, this.tv_msg_part2.getText().length(), 33);
        this.tv_msg_part2.setText(ss);
    }

    public interface LeaveTextDialogListener {

        void onClick(View view);
    }

}
