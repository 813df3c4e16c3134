/*
 * Shows a list of strings, one per row, using the item_hotsearch layout; each row's single text
 * view is kept in a HotSearchViewHolder2 tag so recycled rows skip the lookup.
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

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private LayoutInflater inflater;

    public SearchHistoryAdapter(Context context, List<String> items){
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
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
        // Ids are simply row positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotSearchViewHolder2 holder = null;
        // Only a new row is inflated; a recycled one already carries its holder in its tag.
        if (convertView == null){
            holder = new HotSearchViewHolder2();

            convertView = inflater.inflate(R.layout.item_hotsearch, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_text);

            convertView.setTag(holder);
        }else {
            holder = (HotSearchViewHolder2) convertView.getTag();
        }

        // The text is set on every call because a recycled row may have shown another entry.
        holder.nameView.setText(items.get(position));

        return convertView;
    }
}
