/*
 * Lists the trace steps of one shipment, each row showing the step's accept time and remark.
 * TraceAdapter creates one of these for each tracking row it binds. Recycled views keep a
 * TraceItemViewHolder in their tag, and the size of the steps list sets the row count.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.TraceInfo;

public class TraceStepAdapter extends BaseAdapter {

  private List<TraceInfo.trace> steps;
  private Context context;
  private LayoutInflater inflater;
  private int selectedPosition = -1;

  public TraceStepAdapter(Context context, List<TraceInfo.trace> steps) {
    this.context = context;
    this.steps = steps;
    inflater = (LayoutInflater) this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return steps.size();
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
    TraceItemViewHolder holder;
    View view = convertView;
    // Inflate and look up the two text views only for a new row.
    if (view == null) {
      holder = new TraceItemViewHolder();
      view = inflater.inflate(R.layout.item_order_trace, null);

      holder.timeView = (TextView) view.findViewById(R.id.tv_acceptTime);
      holder.remarkView = (TextView) view.findViewById(R.id.tv_remark);
      view.setTag(holder);
    } else {
      holder = (TraceItemViewHolder) view.getTag();
    }

    // Both texts are set on every bind so reused rows drop the old step's values.
    holder.timeView.setText(steps.get(position).getAcceptTime());
    holder.remarkView.setText(steps.get(position).getRemark());

    return view;
  }

}
