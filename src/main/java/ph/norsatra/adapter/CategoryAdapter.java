/*
 * Feeds a list of Category entries to a menu widget, one row per entry with an icon and a name.
 * Position 0 is always drawn as a fixed "All Categories" entry with a local drawable, whatever
 * categories.get(0) holds. Later positions load the entry's icon through Utils.loadimg. Each icon
 * gets a CategoryClickListener carrying its position, which reads this adapter's package-private
 * context and categories fields to pick the next screen.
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
import ph.norsatra.entity.Category;
import ph.norsatra.utils.Utils;

public class CategoryAdapter extends BaseAdapter {
    /** any image resource id */
    private int[] iconIds;

    /** the view inflate tool */
    private LayoutInflater inflater;
    /**
     * Package-private so CategoryClickListener can start activities from it. That listener casts
     * it to Activity, so it must be one.
     */
    Context context;
    List<Category> categories;
    /** the default is none */
    private int selectedPosition = -1;// 选中的位置

    public CategoryAdapter(Context context, List<Category> categories, int[] iconIds) {
        this.context = context;
        this.categories = categories;
        this.iconIds = iconIds;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    public int getCount() {
        return categories.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryMenuViewHolder holder = null;
        if (convertView == null) {
            holder = new CategoryMenuViewHolder();
            convertView = inflater.inflate(R.layout.item_homepage_menu, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.text = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (CategoryMenuViewHolder) convertView.getTag();
        }
        // The else branch matters because recycled views keep whatever selected state they had
        // before.
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        if(position==0){
            holder.image.setImageResource(R.drawable.all_category);
            holder.text.setText("All Categories");
        }else {

            Utils.loadimg(categories.get(position).getCategoryIcon(), holder.image);
            holder.text.setText(categories.get(position).getCategoryName());
        }
        // A new listener is attached on each bind, so a recycled icon always reports its current
        // position.
        holder.image.setOnClickListener(new CategoryClickListener(this, position));
        return convertView;
    }

}
