/*
 * Supplies a list widget with menu rows built from two parallel arrays: names[i] becomes row i's
 * title and images[i] its background image. getView inflates the action_text layout only when no
 * recycled view is given, and caches its views in an ImageTextHolder stored as the view's tag. Row
 * 3 alone shows a badge fed by AppConfig's unread message count, and every other row hides it.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.manager.AppConfig;

public class ActionMenuAdapter extends BaseAdapter {

    private Context context;
    private String[] names;
    private int[] images;
    private LayoutInflater inflater;

    /**
     * The arrays are kept by reference. getCount follows names.length, so images must have at
     * least as many entries or getView throws ArrayIndexOutOfBoundsException on the extra rows.
     */
    public ActionMenuAdapter(Context context, String[] names, int[] images) {
        this.names = names;
        this.images = images;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return names.length;
    }

    /**
     * Returns the position itself as an Integer, not the name or image at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageTextHolder holder = null;
        if (convertView == null) {
            // avoid re draw everything , just replace image and text then
            // remember holder can avoid re create something every time
            holder = new ImageTextHolder();
            // 导入布局
            convertView = inflater.inflate(R.layout.action_text, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.action_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_text);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_msg_count);
            // 为view设置标签
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }
        // The count is read on every bind, so notifyDataSetChanged refreshes the badge. For
        // example, 0 hides it, 7 shows "7" and 12 shows "9+".
        if(position==3) {
            int count = AppConfig.getMessageCount();// message unread
            if(count==0){
                holder.descView.setVisibility(View.GONE);
            }else if(count<=9){
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(""+count);
            }else{
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText("9+");
            }
        }else{
            // A recycled view may still carry the badge from row 3, so every other row must hide
            // it explicitly.
            holder.descView.setVisibility(View.GONE);
        }
        // 设置文字
        holder.titleView.setText(names[position]);
        // 设置图片
        holder.imageView.setBackgroundResource(images[position]);
        return convertView;
    }

}
