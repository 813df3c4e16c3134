/*
 * Binds a list of Category objects to list rows, one row per category, and reuses row views
 * through a CategoryHolder kept in each view's tag. A caller marks one row with
 * setSelectedPosition, and getView reads that value the next time rows are drawn. The adapter does
 * not redraw itself after the change, so the caller must trigger a redraw, for example with
 * notifyDataSetChanged, to see the new selection.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.Utils;

public class CategoryAdapter4 extends BaseAdapter {

    Context context;
    List<Category> categories;
    LayoutInflater inflater;
    /**
     * -1 matches no row index, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;// 选中的位置

    public CategoryAdapter4(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;

        inflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getCount() {
        return categories.size();
    }

    public Object getItem(int position) {
        // Returns the position index itself rather than the Category; callers that need the object
        // read it from the list.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        CategoryHolder holder = null;

        // Child views are looked up only when a new row is inflated; recycled rows get the same
        // holder back from the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.categories_item, null);
            holder = new CategoryHolder();
            holder.name = (TextView) convertView.findViewById(R.id.textview);
            holder.check = (TextView) convertView.findViewById(R.id.tv_check);
            holder.image = (ImageView) convertView.findViewById(R.id.imageview);
            holder.colorLayout = (LinearLayout) convertView.findViewById(R.id.colorlayout);
            convertView.setTag(holder);

        } else
            holder = (CategoryHolder) convertView.getTag();
        // The background is set in both branches, so a recycled row that was highlighted before
        // goes back to transparent when it is bound to another position. For example, with
        // selectedPosition 2, row 2 gets a white colorLayout and every other row a transparent
        // one.
        if (selectedPosition == position) {
            holder.name.setTextColor(Color.BLUE);
            holder.colorLayout.setBackgroundColor(Color.WHITE);
        } else {
            holder.name.setTextColor(Color.WHITE);
            holder.colorLayout.setBackgroundColor(0x00000000);
        }

        holder.name.setText(categories.get(position).getCategoryName());
        holder.name.setTextColor(0xFF000000);
        // The image URL goes through Utils.setImagerSize, with shortDelay as both size arguments,
        // before Utils.loadimg loads it into the row's ImageView.
        Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, categories.get(position)
                .getImageUrl()), holder.image);
        return convertView;

    }

}
