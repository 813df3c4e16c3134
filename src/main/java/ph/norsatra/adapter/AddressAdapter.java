/*
 * Supplies one list row per Address and reuses recycled row views through an AddressViewHolder
 * kept in each view's tag. The caller picks a row with setSelectedPosition, and getView then marks
 * that row selected and shows its icon while hiding the icon on every other row.
 * setSelectedPosition only stores the index, so rows show the change the next time getView binds
 * them.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Address;

public class AddressAdapter extends BaseAdapter {

  private List<Address> addresses;
  private Context context;
  private LayoutInflater inflater;
  /**
   * -1 matches no row, so no address starts selected.
   */
  private int selectedPosition = -1;

  public AddressAdapter(Context context, List<Address> addresses) {
    this.context = context;
    this.addresses = addresses;
    inflater = (LayoutInflater) this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void setSelectedPosition(int pos) {
    this.selectedPosition = pos;
  }

  @Override
  public int getCount() {
    return addresses.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position index itself rather than the Address at that index.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AddressViewHolder holder;
    View view = convertView;
    // With no recycled view, inflate the row and cache its child views in a holder tagged on the
    // view, so later reuse skips the lookups.
    if (view == null) {
      holder = new AddressViewHolder();
      view = inflater.inflate(R.layout.item_address, null);
      holder.nameView = (TextView) view.findViewById(R.id.tv_name);
      holder.addressView = (TextView) view.findViewById(R.id.tv_address);
      holder.regionView = (TextView) view.findViewById(R.id.tv_regionfullname);
      holder.telephoneView = (TextView) view.findViewById(R.id.tv_telephone);
      holder.selectedIcon = (ImageView) view.findViewById(R.id.img);
      view.setTag(holder);
    } else {
      holder = (AddressViewHolder) view.getTag();
    }

    // Both branches are needed because a recycled view may still show the selected state of the
    // row it last displayed.
    if (position == selectedPosition) {
      view.setSelected(true);
      holder.selectedIcon.setVisibility(View.VISIBLE);
    } else {
      view.setSelected(false);
      holder.selectedIcon.setVisibility(View.GONE);
    }

    // The name is shown as the first name, a space, then the last name.
    holder.nameView.setText(addresses.get(position).getFirstname() + " " + addresses.get(position).getLastname());
    holder.addressView.setText(addresses.get(position).getAddress());
    holder.regionView.setText(addresses.get(position).getRegionFullName());
    holder.telephoneView.setText(addresses.get(position).getTelephone());

    return view;
  }

}
