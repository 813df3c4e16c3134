/*
 * Dialog with a title, one text field and confirm and cancel buttons, which its constructor builds
 * and shows. init() inflates the layout and fills in the title and default text. It switches the
 * field to phone input when inputType equals AppConfig.phoneNumberKey and widens the window to the
 * screen width. It then shows the dialog and attaches the two click handlers. Confirm hands
 * editText to the callback without closing, and cancel only dismisses.
 */
package ph.norsatra.views;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.utils.AppConfig;

public class InputDialog extends Dialog{
    
    public InputDialog(Context context, String inputType, String title,
                       String defaultText, InputDialogCallback listener) {
        super(context,R.style.dialog);
        // These fields are assigned before init() because init reads context, defaultText and
        // inputType.
        this.context = context;
        this.defaultText = defaultText;
        this.inputType = inputType;
        init(listener, title);
    }

    private Context context;
    public EditText editText;
    private TextView titleView;
    private String defaultText;
    private String inputType;

    public void init(InputDialogCallback listener, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_text, null);
        setContentView(view);
        titleView = (TextView)view.findViewById(R.id.diglog_title);
        titleView.setText(title);
        editText = (EditText)view.findViewById(R.id.ce_input_text);
        editText.setText(defaultText);
        TextView confirm_tv = (TextView)view.findViewById(R.id.confirm_tv);
        TextView cancle_tv = (TextView)view.findViewById(R.id.cancel_tv);
        
        // inputType must be non-null because equals is called on it. Any other value keeps the
        // input type the layout declares.
        if (inputType.equals(AppConfig.phoneNumberKey)) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕解析度
        
        // Full screen width in pixels. The height keeps whatever the window already had.
        lp.width = (int) d.widthPixels;
        
        dialogWindow.setAttributes(lp);

        show();
        
        // Both handlers are attached before the constructor returns, though after show().
        confirm_tv.setOnClickListener(new ConfirmClickListener(InputDialog.this, listener));
        cancle_tv.setOnClickListener(new CancelClickListener(InputDialog.this));
    }
    
}
