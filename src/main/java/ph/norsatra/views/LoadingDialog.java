/*
 * A DropDownPopup of shipping methods, not a loading dialog; each row shows the method's shipping
 * method name through DropDownPopup's label lookup.
 */
package ph.norsatra.views;

import android.content.Context;
import android.widget.AdapterView;

import java.util.List;

import ph.norsatra.entity.ShippingMethod;

/**
 * Drop-down list of shipping companies.
 */
public class LoadingDialog extends DropDownPopup<ShippingMethod> {

    public LoadingDialog(Context context, List<ShippingMethod> items, AdapterView.OnItemClickListener listener) {
        super(context, items, listener);
    }
}
