/*
 * Presents SKU option values as text cells showing getSkuOptionValueName. The cell at the public
 * selectedPosition, initially 0 (the first option), is drawn with color_selected and the rest with
 * color_normal. Cells are inflated from item_goods_size, using the parent for layout parameters,
 * and cached through SizeViewHolder. A change to selectedPosition takes effect only when getView
 * runs again for the affected cells.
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
import ph.norsatra.entity.SkuOptionAndValues;

public class SkuTextAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SkuOptionAndValues.optionValue> sizes;
    private Context context;

    public int selectedPosition=0;

    public SkuTextAdapter(Context context, List<SkuOptionAndValues.optionValue> sizes) {

        this.context = context;
        this.sizes = sizes;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return sizes.size();
    }

    public Object getItem(int position) {
        return sizes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int itemid, View convertView, ViewGroup parentView) {
        SizeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_size, parentView, false);
            holder = new SizeViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_goods_size);
            convertView.setTag(holder);
        } else {
            holder = (SizeViewHolder) convertView.getTag();
        }
        String name = sizes.get(itemid).getSkuOptionValueName();
        holder.text.setText(name);
        // Backgrounds are set in both branches so recycled cells drop a previous highlight. An
        // empty size list gives zero cells and therefore no selection.
        if (itemid == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.color_selected);
        }else{
            convertView.setBackgroundResource(R.drawable.color_normal);
        }

        return convertView;
    }

}
