/*
 * Shows each message passed to showToast as a short toast on the context supplied at construction.
 */
package ph.norsatra.entity;

import android.content.Context;
import android.widget.Toast;

public class WebAppInterface {
    Context mContext;

    public WebAppInterface(Context context) {
        this.mContext = context;
    }

    public void showToast(String message) {
        Toast.makeText(this.mContext, message, Toast.LENGTH_SHORT).show();
    }
}
