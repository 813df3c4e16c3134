/*
 * Lists shipping addresses, filling each row with a name, telephone, address and region. A label
 * says either that the address is the default or offers to make it default. Editing opens a screen
 * with a new ShippingAddress built from the row's values. Removing and making default store the
 * address id in addressId and report it through selectListener and defaultListener, which must be
 * set before rows are clicked. The listener classes reach addresses, context and the callbacks
 * through package-private fields.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.ShippingAddress;

public class ShippingAddressAdapter extends BaseAdapter {

    /**
     * Read by the click listeners with the bound row position, so positions must still match this
     * list when a click arrives.
     */
    List<ShippingAddress> addresses;
    Context context;

    private LayoutInflater inflater;

    private String firstName;
    private String lastName;
    private String telephone;
    private String address;
    private String email;
    /**
     * Package-private because SelectAddressClickListener and SetDefaultClickListener write the
     * clicked address id here; getView also overwrites it on each bind.
     */
    String addressId;
    private String regionFullName;
    private String regionId;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the adapter.
     */
    private Handler handler = new ShippingAddressHandler(this);
    /**
     * Callback when setting default address
     */
    OnSetDefaultListener defaultListener;
    /**
     * Callback when the remove button of an address is clicked
     */
    OnSelectAddressListener selectListener;


    public ShippingAddressAdapter(Context context, List<ShippingAddress> addresses){
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Set default address listener
     * @param listener OnSetDefaultListener
     */
    public void setDefaultListener(OnSetDefaultListener listener){
        this.defaultListener = listener;
    }

    /**
     * Set select address listener
     * @param listener OnSelectAddressListener
     */
    public void setSelectListener(OnSelectAddressListener listener){
        this.selectListener = listener;
    }

    @Override
    public int getCount() {
        return this.addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return this.addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply row positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ShippingAddressViewHolder holder = null;
        // Views are found only for a new row; a recycled row reuses the holder in its tag.
        if (convertView == null){
            holder = new ShippingAddressViewHolder();

            convertView = inflater.inflate(R.layout.item_shipping_address, null);
            holder.firstNameView = (TextView) convertView.findViewById(R.id.tv_first_name);
            holder.lastNameView = (TextView) convertView.findViewById(R.id.tv_last_name);
            holder.telephoneView = (TextView) convertView.findViewById(R.id.tv_telephone);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.regionView = (TextView) convertView.findViewById(R.id.tv_regionFullName);
            holder.editView = (TextView) convertView.findViewById(R.id.iv_edit);
            holder.removeView = (ImageView) convertView.findViewById(R.id.iv_remove);
            holder.defaultView = (TextView) convertView.findViewById(R.id.tv_default);

            convertView.setTag(holder);

        }else {
            holder = (ShippingAddressViewHolder) convertView.getTag();
        }

        // The row's values are copied into adapter fields that every bind overwrites, so they only
        // hold the most recently bound row.
        firstName =  addresses.get(position).getFirstname();
        lastName =  addresses.get(position).getLastname();
        telephone =  addresses.get(position).getTelephone();
        email = addresses.get(position).getEmail();
        address =  addresses.get(position).getAddress();
        regionFullName =  addresses.get(position).getRegionFullName();
        addressId =  addresses.get(position).getAddressId();
        regionId =  addresses.get(position).getRegionId();

        // This new object, not the list entry, is what the edit screen receives; the default flag
        // is not among its constructor arguments.
        final ShippingAddress shippingAddress = new ShippingAddress(firstName,lastName,email,telephone,address,regionFullName,addressId,regionId);

        // Display the address
        holder.firstNameView.setText(firstName);
        holder.lastNameView.setText(lastName);
        holder.addressView.setText(address);
        holder.regionView.setText(regionFullName);
        holder.telephoneView.setText(telephone);
        // The default flag is compared with the string "1", and any other value shows the
        // make-default label; getIsDefaultShippingAddress must not return null here.
        if (addresses.get(position).getIsDefaultShippingAddress().equals("1")){
            holder.defaultView.setText("Default Shipping Address");
            holder.defaultView.setTextColor(context.getResources().getColor(R.color.address_default));
        }else {
            holder.defaultView.setText("Make Default");
            holder.defaultView.setTextColor(context.getResources().getColor(R.color.address_makedefault));
        }

        // Edit address listener
        holder.editView.setOnClickListener(new EditAddressClickListener(
                this, shippingAddress));

        // Delete address listener
        holder.removeView.setOnClickListener(new SelectAddressClickListener(
                this, position));

        // Set default address listener
        holder.defaultView.setOnClickListener(new SetDefaultClickListener(
                this, position));

        return convertView;
    }

}
