/*
 * Fills a popup list with one title row per PopBean. The last row hides its divider and uses the
 * selector_bottom_half background, while every other row shows its divider and uses
 * list_gray_item. Views are reused through PopupItemHolder.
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
import ph.norsatra.entity.PopBean;

public class PopupListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<PopBean> items;
	private Context context;
	private boolean showDivider = false;

	public PopupListAdapter(Context context, List<PopBean> items,boolean showDivider) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.showDivider=showDivider;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupItemHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout_ attributes on the item layout's root
			// are not applied.
			convertView = inflater.inflate(R.layout.listview_popwindow_item,null);
			holder = new PopupItemHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.divider = convertView.findViewById(R.id.v_line);
			convertView.setTag(holder);
		} else {
			holder = (PopupItemHolder) convertView.getTag();
		}
		holder.titleText.setText(items.get(position).getTitle());
		// With 4 items only position 3 matches; both branches set the divider and the background,
		// so a recycled row never keeps the other state.
		if(items.size()-1==position){
			holder.divider.setVisibility(View.INVISIBLE);
			holder.titleText.setBackground(context.getResources().getDrawable(R.drawable.selector_bottom_half));
		}else{
            holder.divider.setVisibility(View.VISIBLE);
			holder.titleText.setBackground(context.getResources().getDrawable(R.drawable.list_gray_item));
        }


		return convertView;
	}
}
