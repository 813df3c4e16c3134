/*
 * Click handler that builds and shows a bottom action sheet with three buttons: choose photo, take
 * photo and cancel. The dialog and its buttons are stored on the activity. The activity itself is
 * the click listener for all three buttons, so it handles their clicks and can reach photoDialog.
 */
package ph.norsatra.activity;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import ph.norsatra.R;

class PhotoChooserClickListener implements android.view.View.OnClickListener {
    final BasicInformationActivity activity;
    PhotoChooserClickListener(BasicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new Dialog is created on every click, replacing the field's previous reference.
        activity.photoDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_list, null);
        activity.photoButton=(Button)view.findViewById(R.id.choosePhoto);
        activity.actionButton=(Button)view.findViewById(R.id.takePhoto);
        activity.secondaryButton=(Button)view.findViewById(R.id.btn_cancel);
        activity.photoButton.setOnClickListener(activity);
        activity.actionButton.setOnClickListener(activity);
        activity.secondaryButton.setOnClickListener(activity);
        activity.photoDialog.setContentView(view);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = activity.photoDialog.getWindow().getAttributes();
        // Makes the sheet span the full display width; with BOTTOM gravity it sits across the
        // bottom edge of the screen.
        lp.width = display.getWidth();
        activity.photoDialog.getWindow().setAttributes(lp);
        Window window=activity.photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl=window.getAttributes();
        window.setAttributes(wl);
        activity.photoDialog.show();
    }
}
