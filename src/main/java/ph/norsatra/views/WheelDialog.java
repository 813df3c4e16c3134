/*
 * Adds nothing to DropDownPopup; it only passes on the context, items and item-click listener.
 */
package ph.norsatra.views;

import android.content.Context;
import android.widget.AdapterView;

import java.util.List;

/**
 * Drop-down list of return reasons.
 */
public class WheelDialog<T> extends DropDownPopup<T> {

    public WheelDialog(Context context, List<T> items, AdapterView.OnItemClickListener listener) {
        super(context, items, listener);
    }
}
