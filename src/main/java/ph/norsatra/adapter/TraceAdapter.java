/*
 * Lists shipment tracking entries. Each row shows the tracking number, item count, estimated date,
 * first remark and accept time, a horizontal strip of product images, and a nested list of trace
 * steps. On every bind it builds a fresh BrandImageAdapter and a fresh TraceStepAdapter from that
 * TraceInfo and installs them on the row's child lists. The fold icon's FoldClickListener toggles
 * the step list through the one folded flag kept on this adapter, so every row reads and writes
 * the same flag.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.TraceInfo;
import ph.norsatra.views.HorizontalListView;
import ph.norsatra.entity.CustomHeigtLV;

public class TraceAdapter extends BaseAdapter {

  private List<TraceInfo> infos;
  private Context context;
  private LayoutInflater inflater;
  private TraceStepAdapter deliverAdapter;
  private int selectedPosition = -1;
  /**
   * Package-private so FoldClickListener can read and flip it; it starts false, meaning unfolded.
   */
  boolean folded = false;
  private List<TraceInfo.trace> traces = new ArrayList<TraceInfo.trace>();

  public TraceAdapter(Context context, List<TraceInfo> infos) {
    this.context = context;
    this.infos = infos;
    inflater = (LayoutInflater) this.context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public TraceListener traceListener;

  public void setTraceListener(TraceListener listener) {
    this.traceListener = listener;
  }

  @Override
  public int getCount() {
    return infos.size();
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
    TraceViewHolder holder;
    View view = convertView;
    if (view == null) {
      holder = new TraceViewHolder();
      view = inflater.inflate(R.layout.item_order_tracking, null);
      holder.trackingNoView = (TextView) view
              .findViewById(R.id.tv_tracking_number);
      holder.itemsView = (TextView) view.findViewById(R.id.tv_items);
      holder.dateView = (TextView) view.findViewById(R.id.tv_date);
      holder.deliverList = (CustomHeigtLV) view.findViewById(R.id.lv_deliver);
      holder.picList = (HorizontalListView) view.findViewById(R.id.hlv_pic);
      holder.foldIcon = (ImageView) view.findViewById(R.id.iv_fold);
      holder.remarkView = (TextView) view.findViewById(R.id.tv_fir_remark);
      holder.acceptTimeView = (TextView) view.findViewById(R.id.tv_fir_acceptTime);
      view.setTag(holder);
    } else {
      holder = (TraceViewHolder) view.getTag();
    }
    holder.trackingNoView.setText(infos.get(position).getTrackingNo());
    // The count is joined directly to "item", so 3 shows as "3item".
    holder.itemsView.setText(infos.get(position).getDeliveryQuantity() + "item");
    holder.dateView.setText(infos.get(position).getEstimateTime());
    holder.remarkView.setText(infos.get(position).getFir_remark());
    holder.acceptTimeView.setText(infos.get(position).getFir_acceptTime());
    // A new image adapter is built on each bind so a recycled row shows this entry's images.
    BrandImageAdapter picAdapter = new BrandImageAdapter(context, infos.get(
            position).getImageList());
    holder.picList.setAdapter(picAdapter);
    picAdapter.notifyDataSetChanged();
    // A new listener is attached on every bind so it targets this row's holder.
    holder.foldIcon.setOnClickListener(new FoldClickListener(this, holder));
    // deliverAdapter is overwritten on each bind, so the field refers only to the adapter of the
    // most recently bound row.
    deliverAdapter = new TraceStepAdapter(context, infos.get(position).getTraceList());
    holder.deliverList.setAdapter(deliverAdapter);
    deliverAdapter.notifyDataSetChanged();
    return view;
  }
}
