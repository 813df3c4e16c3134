/*
 * Lists OrderFilter names and puts a check mark on at most one row. The mark shows only while
 * selection is enabled and the row's position equals selectedPosition. setSelectedPosition stores
 * the index and re-enables selection. setSelectionEnabled(false) clears the mark from every row
 * but keeps the stored index.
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
import ph.norsatra.entity.OrderFilter;

public class OrderFilterAdapter extends BaseAdapter {

  private List<OrderFilter> filters;
  private Context context;
  private LayoutInflater inflater;
  private int selectedPosition = -1;
  private boolean selectionEnabled = true;

  public OrderFilterAdapter(Context context, List<OrderFilter> filters) {
    this.context = context;
    this.filters = filters;
    inflater = (LayoutInflater) this.context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void setSelectedPosition(int pos) {
    this.selectedPosition = pos;
    selectionEnabled = true;
  }

  /**
   * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into the
   * field.
   */
  public void setSelectionEnabled(Boolean isEnabled) {
    this.selectionEnabled = isEnabled;
  }

  @Override
  public int getCount() {
    return filters.size();
  }

  @Override
  public Object getItem(int position) {
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    OrderFilterViewHolder holder;
    View view = convertView;
    if (view == null) {
      holder = new OrderFilterViewHolder();
      view = inflater.inflate(R.layout.item_order_filter, null);
      holder.nameView = (TextView) view.findViewById(R.id.tv_name);
      holder.checkView = (ImageView) view.findViewById(R.id.choose);
      view.setTag(holder);
    } else {
      holder = (OrderFilterViewHolder) view.getTag();
    }
    holder.nameView.setText(filters.get(position).getFilterName());

    // For example, selectedPosition 2 with selection enabled marks only row 2; after
    // setSelectionEnabled(false), no row is marked until setSelectedPosition is called again.
    if (selectionEnabled && position == selectedPosition) {
      view.setSelected(true);
      holder.checkView.setVisibility(View.VISIBLE);
    } else {
      // Reset explicitly so a recycled view does not keep an earlier row's mark.
      view.setSelected(false);
      holder.checkView.setVisibility(View.GONE);
    }

    return view;
  }

}
