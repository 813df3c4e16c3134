/*
 * Holds one list item's view and caches that view's children by id. The holder attaches itself to
 * the item view as a tag, so a recycled convertView gives back the same holder. obtain inflates
 * and tags a new holder when convertView is null; otherwise it reads the tag back and updates the
 * position.
 */
package ph.norsatra.customim.chat;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ph.norsatra.R;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private int position;
    private SparseArray<View> views;
    private int layoutId;
    private View itemView;

    private CommonViewHolder(View convertView, int layoutPosition) {
        super(convertView);
        position = layoutPosition;
        views = new SparseArray<>();
        itemView = convertView;
        // The tag key is the app_name string resource id. obtain reads the tag back with the same
        // key, so the two must stay in step.
        itemView.setTag(R.string.app_name, this);
    }

    public static CommonViewHolder obtain(Context context, @LayoutRes int itemLayoutId, int
            layoutPosition, View convertView, ViewGroup parent) {
        CommonViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            holder = new CommonViewHolder(convertView, layoutPosition);
            holder.layoutId = itemLayoutId;
        } else {
            // convertView must have come from obtain. A view without this tag gives a null holder,
            // and the next line then throws.
            holder = (CommonViewHolder) convertView.getTag(R.string.app_name);
            holder.position = layoutPosition;
        }
        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * type serves only to infer T; the lookup is the same as findView(int).
     */
    public <T extends View> T findView(int viewId, Class<T> type) {
        return findView(viewId);
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // Caches each child on first lookup, so later calls for the same id skip findViewById. The
        // cast is unchecked, so a wrong T fails at the caller's assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
