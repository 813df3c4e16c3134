/*
 * Shows the history records of a return, one row per GrfOrder.record with its creation time,
 * status description and remark. Views are cached in ReturnOrderViewHolder. All three texts are
 * set on every bind so a recycled row shows no stale values.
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
import ph.norsatra.entity.GrfOrder;

public class ReturnOrderAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<GrfOrder.record> records;
	
	public ReturnOrderAdapter2(Context context, List<GrfOrder.record> records) {
		this.context = context;
		this.records = records;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// records must be non-null; an empty list shows no rows.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnOrderViewHolder holder;
		// The holder is built and tagged only on first inflation, and later calls read it back
		// from the tag.
		if (convertView == null) {
			holder = new ReturnOrderViewHolder();
			convertView = inflater.inflate(R.layout.item_return_order, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
			holder.remarkText = (TextView) convertView.findViewById(R.id.tv_remark);
			convertView.setTag(holder);
		} else {
			holder = (ReturnOrderViewHolder) convertView.getTag();
		}
		holder.timeText.setText(records.get(position).getCreateTime());
		holder.stateText.setText(records.get(position).getGrfStatusDesc());
		holder.remarkText.setText(records.get(position).getRemark());
		return convertView;
	}

}
