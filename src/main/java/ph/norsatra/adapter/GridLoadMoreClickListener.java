/*
 * Forwards taps on GoodsListAdapter's load-more footer to the adapter's clickListener, ignoring
 * them while that field is null.
 */
package ph.norsatra.adapter;

import android.view.View;

class GridLoadMoreClickListener
        implements View.OnClickListener
{
    final GoodsListAdapter owner;

    GridLoadMoreClickListener(GoodsListAdapter paramGoodsListAdapter) {
        this.owner = paramGoodsListAdapter;
    }

    public void onClick(View paramView)
    {
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onClick(paramView);
        }
    }
}
