/*
 * Shows wish-list goods in rows that slide open, built by wrapping item_wish_list in a
 * SlidingItemView. Each row shows the name, peso price, struck-through list price, a fixed "In
 * Stock" label and a thumbnail. Its add and remove buttons report the position through the primary
 * and secondary listeners. WishSlideListener records the opened row in slidingView so that another
 * row can close it.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.SharedViewHelper;
import ph.norsatra.views.SlidingItemView;

public class WishListAdapter extends BaseAdapter {
    /**
     * Set by WishSlideListener to the last row that reported slide state 2, so the next row that
     * changes state can close it.
     */
    SlidingItemView slidingView;
    /**
     * Displaying data
     */
    private List<Goods> items;
    WishActionListener primaryListener;
    WishActionListener secondaryListener;
    /**
     * Current on focus position
     */
    private int selectedPosition = -1;

    private LayoutInflater inflater;

    public WishListAdapter(Context context, List<Goods> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public void setPrimaryListener(WishActionListener listener) {
        primaryListener = listener;
    }

    public void setSecondaryListener(WishActionListener listener) {
        secondaryListener = listener;
    }

    /**
     * Private context object
     */
    private Context context;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to SlidingItemView, since every row this adapter
        // creates is one.
        SlidingItemView slidingItemView = (SlidingItemView) convertView;
        GoodsHolder goodsHolder = null;
        if (slidingItemView == null) {
            View view = inflater
                    .inflate(R.layout.item_wish_list, null);

            SlidingItemView sliding = new SlidingItemView(this.context);
            sliding.setContentView(view);
            sliding.setOnSlideListener(new WishSlideListener(this));
            goodsHolder = new GoodsHolder(sliding);
            slidingItemView = sliding;
            slidingItemView.setTag(goodsHolder);
        } else {
            goodsHolder = (GoodsHolder) slidingItemView.getTag();
        }

        // While selectedPosition is -1 no position matches, so every row is drawn unselected.
        if (position == selectedPosition) {
            slidingItemView.setSelected(true);
        } else {
            slidingItemView.setSelected(false);
        }

        // Binding any row closes the shared current sliding view, so a redraw leaves that view
        // closed.
        if (SharedViewHelper.current != null) {
            SharedViewHelper.current.close();
        }

        goodsHolder.name.setText(items.get(position).getName());
        goodsHolder.price.setText(MoneyFormat.formatPeso(items.get(position)
                .getPrice()));
        goodsHolder.listPrice.setText(MoneyFormat.formatPeso(items.get(position).getListPrice()));
        goodsHolder.listPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        goodsHolder.stock.setText("In Stock");
        goodsHolder.addButton.setOnClickListener(new PrimaryActionListener(this, position));
        goodsHolder.removeButton.setOnClickListener(new SecondaryActionListener(this, position));
        // Before loading, the image URL is resized through Utils.setImagerSize, with
        // DelayConstants.shortDelay given as both width and height.
        Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay,
                        DelayConstants.shortDelay, items.get(position).getImageUrl()),
                goodsHolder.picture);
        return slidingItemView;
    }
}
