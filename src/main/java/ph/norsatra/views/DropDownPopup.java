/*
 * PopupWindow whose content is a ListView with one label per item, built once at construction.
 * label() handles feedback types, return reasons and shipping methods, and uses String.valueOf for
 * anything else. Clicks go straight to the caller's listener. With no header rows, the position it
 * gets is the item's index in the list.
 */
package ph.norsatra.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.entity.Feedbacktype;
import ph.norsatra.entity.InitReturn;
import ph.norsatra.entity.ShippingMethod;

/**
 * Drop-down list of choices shown under a text view; a click goes to the caller's listener, which
 * dismisses it.
 */
public class DropDownPopup<T> extends PopupWindow {

    public DropDownPopup(Context context, List<T> items, AdapterView.OnItemClickListener listener) {
        super(context);
        // Labels are copied from the items at construction, so later changes to the list are not
        // shown.
        List<String> labels = new ArrayList<String>();
        for (T item : items) {
            labels.add(label(item));
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the list receives key input and Back can close the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /**
     * The types are tested in order; any other object, null included, goes through String.valueOf,
     * so null appears as "null".
     */
    private static String label(Object item) {
        if (item instanceof Feedbacktype) {
            return ((Feedbacktype) item).getFeedbackType();
        }
        if (item instanceof InitReturn.GrfReason) {
            return ((InitReturn.GrfReason) item).getGrfReasonDesc();
        }
        if (item instanceof ShippingMethod) {
            return ((ShippingMethod) item).getShippingMethodName();
        }
        return String.valueOf(item);
    }
}
