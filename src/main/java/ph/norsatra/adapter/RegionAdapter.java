/*
 * Lists region names, one per row, in the item layout's itemText view. getItem returns the
 * Poisition object itself. Each row keeps its RegionViewHolder as the view's tag, so a recycled
 * row only gets new text.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Poisition;

/**
 * Just a simple ListViewAdapter
 */

public class RegionAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, so the adapter shows exactly the
     * caller's list.
     */
    private List<Poisition> regions = new ArrayList<Poisition>();
	private Context context;

	public RegionAdapter(Context context, List<Poisition> region) {
		this.context = context;
		this.regions = region;
	}

	@Override
	public int getCount() {
		return this.regions.size();
	}

	@Override
	public Object getItem(int position) {
		return this.regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegionViewHolder holder;

		if (convertView == null && regions.size()!=0) {
            holder = new RegionViewHolder(this);

			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item, null);
			holder.itemText = (TextView) convertView.findViewById(R.id.itemText);
			convertView.setTag(holder);
		} else {
			holder = (RegionViewHolder) convertView.getTag();
		}

		// The text is always set from the current position, so a recycled row never keeps the
		// previous region's name.
		holder.itemText.setText(this.regions.get(position).getRegionName());

		return convertView;
	}

}
