package ph.norsatra.views;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that shows the home page ad built by AdDialogBuilder.
 */
public class AdvDialog extends Dialog {

    /**
     * theme is a style resource id; 0 gives the default dialog theme.
     */
    public AdvDialog(Context context, int theme) {
        super(context, theme);
    }
}
