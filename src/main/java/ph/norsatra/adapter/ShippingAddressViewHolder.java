package ph.norsatra.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one item_shipping_address row. It is filled once at inflation and reused
 * through the view tag.
 */
class ShippingAddressViewHolder {
            /** Label of first name */
            TextView firstNameView;
            /** Label of last name */
            TextView lastNameView;
            /** Label of telephone */
            TextView telephoneView;
            /** Label of address */
            TextView addressView;
            /** Label of region name */
            TextView regionView;
            /** Label of edit address*/
            TextView editView;
            /** Label of remove address */
            ImageView removeView;
            /** Label of default address */
            TextView defaultView;
        }
