/*
 * Shows each HotSearch entry's name in a single-text row inflated from item_hotsearch and cached
 * through HotSearchViewHolder. Unlike the adapters that return positions, getItem returns the
 * HotSearch object itself.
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
import ph.norsatra.entity.HotSearch;

public class HotSearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<HotSearch> hotSearches;
    private Context context;

    public HotSearchAdapter(Context context, List<HotSearch> hotSearches) {

        this.context = context;
        this.hotSearches = hotSearches;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return hotSearches.size();
    }

    public Object getItem(int position) {
        return hotSearches.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * itemid is the row position, used directly as the list index.
     */
    public View getView(int itemid, View convertView, ViewGroup parentView) {
        HotSearchViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's own size parameters
            // without adding the row to the parent, which the list does itself.
            convertView = inflater.inflate(R.layout.item_hotsearch, parentView, false);
            holder = new HotSearchViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (HotSearchViewHolder) convertView.getTag();
        }
        String name = hotSearches.get(itemid).getName();
        holder.text.setText(name);


        return convertView;
    }

}
