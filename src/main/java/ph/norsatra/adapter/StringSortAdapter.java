/*
 * Shows a list of strings with a check mark on one chosen row. Each item_sort row holds the text
 * and the mark image. getView sets the text and shows the mark only where the position equals
 * selectedPosition.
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

/**
 * Just a simple ListViewAdapter
 */
public class StringSortAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;
	/**
	 * As an int field this starts at 0, so the first row is marked until setSelectedPosition is
	 * called.
	 */
	private int selectedPosition;
	private LayoutInflater inflater;

	public StringSortAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only stores the index. The new mark appears when rows are next bound, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder holder = null;

		if (convertView == null) {
			holder = new StringViewHolder();
			convertView = inflater.inflate(R.layout.item_sort, null);
			holder.text = (TextView) convertView.findViewById(R.id.tv_sort);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}

		holder.text.setText(this.items.get(position));
		// show the check mark only on the selected row
		if (position == selectedPosition) {
			holder.image.setVisibility(View.VISIBLE);
		} else {
			holder.image.setVisibility(View.GONE);
		}

		return convertView;
	}

}
