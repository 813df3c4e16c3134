/*
 * Adapter that shows each drawable resource ID in the given list as one GIF-capable image cell,
 * reusing rows through CommonViewHolder. ExpressionItemClickListener maps a clicked position into
 * ChatHelper.emojiNames, so the order of this list must match that name list.
 */
package ph.norsatra.customim.im;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.customim.chat.ChatHelper;
import ph.norsatra.customim.chat.CommonViewHolder;

import pl.droidsonroids.gif.GifImageView;

public class ExpressionAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> expressions;

    public ExpressionAdapter(Context conext, List<Integer> data) {
        this.context = conext;
        this.expressions = data;
    }

    public int getCount() {
        return this.expressions.size();
    }

    /**
     * Returns the boxed position, not the resource ID; callers that need the ID must index the
     * list themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.obtain(this.context, R.layout.item_expression, position, convertView, parent);
        GifImageView expression_img = holder.findView(R.id.image_expression, GifImageView.class);
        ChatHelper.loadResourceImage(this.context, this.expressions.get(position), expression_img);
        return holder.getItemView();
    }
}
