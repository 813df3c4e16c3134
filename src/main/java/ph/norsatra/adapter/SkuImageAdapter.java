/*
 * Presents SKU option values as image cells, loading each value's getSkuOptionValue into the
 * cell's image through Utils.loadimg. The public selectedPosition, which starts at 0, decides
 * which cell gets the color_selected background, and all others get color_normal. Callers that
 * change it must have the cells rebound, for example through notifyDataSetChanged, before the
 * highlight moves.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.SkuOptionAndValues;
import ph.norsatra.utils.Utils;

public class SkuImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SkuOptionAndValues.optionValue> colors;
    private Context context;
    public int selectedPosition = 0;

    public SkuImageAdapter(Context context, List<SkuOptionAndValues.optionValue> colors) {

        this.context = context;
        this.colors = colors;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return colors.size();
    }

    public Object getItem(int position) {
        return colors.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int positon, View convertView, ViewGroup parentView) {

        ColorViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_color, parentView, false);
            holder = new ColorViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_goods_color);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }
        Utils.loadimg(colors.get(positon).getSkuOptionValue(), holder.image);
        // Both backgrounds are set each time, so a recycled cell never keeps the highlight of
        // another position. With selectedPosition 2, only cell 2 is highlighted.
        if (positon == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.color_selected);
        } else {
            convertView.setBackgroundResource(R.drawable.color_normal);
        }

        return convertView;
    }


}
