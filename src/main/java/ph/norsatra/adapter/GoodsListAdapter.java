/*
 * Binds Goods to product grid cells, caching views in a GoodsGridViewHolder. Each cell shows an
 * image, name, struck-through list price, sale price, star rating, score, order count, review
 * count and price-off badge. When loadingFlag is set, the last position is replaced by a shared
 * LoadMoreView footer, built on first need, put in status 1 and wired to
 * GridLoadMoreClickListener, which forwards taps to the package-private clickListener.
 * setLoadStatus changes the footer's status later and does nothing before the footer exists. The
 * context must be an Activity because the footer width is read from its window manager.
 */
package ph.norsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.RatingBar;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadMoreView;

public class GoodsListAdapter extends BaseAdapter {


    /**
     * the view inflate tool
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an empty list, so a null argument to the constructor leaves getCount at 0 instead
     * of throwing.
     */
    private List<Goods> goods = new ArrayList<>();

    // 标记当前ListView的状态
    private boolean loadingFlag = false;

    // 自定义的ListView的Footer
    private LoadMoreView helperView;

    /**
     * Optional. GridLoadMoreClickListener forwards footer taps here only when this field is
     * non-null.
     */
    View.OnClickListener clickListener;

    public GoodsListAdapter(Context context, List<Goods> goods) {
        if (goods != null)
            this.goods = goods;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取屏幕的宽度
     */
    private int getScreenWidth(Activity activity) {
        // Gives the default display's width in pixels, which becomes the footer's width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }

    /*** 设置当前GridView的加载状态的方法 */
    public void setLoadStatus(int currStatus) {
        if (null != helperView) {
            helperView.setStatus(currStatus);
        }
    }

    public int getCount() {
        return goods.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        // The footer takes the place of the last item, so that item's own cell is not drawn while
        // loading. The footer is cached in helperView and reused on later calls.
        if (loadingFlag && position == goods.size() - 1) {
            if (null == helperView) {
                helperView = new LoadMoreView(parent.getContext());
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        getScreenWidth((Activity) context),
                        AbsListView.LayoutParams.WRAP_CONTENT);
                helperView.setLayoutParams(layoutParams);
                helperView.setOnClickListener(new GridLoadMoreClickListener(this));
            }
            setLoadStatus(1);
            convertView = helperView;
        } else {
            GoodsGridViewHolder holder = null;
            if (convertView == null) {
                holder = new GoodsGridViewHolder();
                convertView = inflater.inflate(R.layout.item_gridview_goods, null);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.realPrice = (TextView) convertView.findViewById(R.id.tv_realprice);
                holder.priceOff = (TextView) convertView.findViewById(R.id.tv_priceoff);
                // The badge's original background is saved as a ConstantState in a tag keyed by
                // R.id.tv_priceoff, because the no-discount path replaces it with a flat color.
                // The ConstantState lets every later rebind build a fresh drawable from it.
                Drawable badgeBackground = holder.priceOff.getBackground();
                holder.priceOff.setTag(R.id.tv_priceoff, badgeBackground == null ? null : badgeBackground.getConstantState());
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                holder.orderCount = (TextView) convertView.findViewById(R.id.tv_order);
                holder.score = (TextView) convertView.findViewById(R.id.tv_score);
                holder.userNum = (TextView) convertView.findViewById(R.id.tv_usernum);

                convertView.setTag(holder);
            } else {
                holder = (GoodsGridViewHolder) convertView.getTag();
            }

            holder.name.setText(goods.get(position).getName());
            holder.price.setText(MoneyFormat.formatPeso(goods.get(position).getListPrice()));
            holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
            holder.realPrice.setText(MoneyFormat.formatPeso(goods.get(position).getPrice()));
            String discount = Utils.getOffPrice(Double.parseDouble(goods.get(position).getListPrice()), Double.parseDouble(goods.get(position).getPrice()));

            // A score of 0 is shown as five stars and "5.0". Any other score is passed to setStar
            // as-is and printed by string concatenation; for example, a score of 4 gives
            // setStar(4).
            if (goods.get(position).getScore() == 0) {
                holder.ratingBar.setStar(5);
                holder.score.setText("5.0");
            } else {
                holder.ratingBar.setStar(goods.get(position).getScore());
                holder.score.setText(goods.get(position).getScore() + "");
            }


            // Zero counts leave the text empty rather than hiding the view. For example, 12 orders
            // reads "12 Orders" and 8 reviews reads "(8)".
            if (goods.get(position).getOrderCount() == 0) {
                holder.orderCount.setText("");
            } else {
                holder.orderCount.setText(goods.get(position).getOrderCount() + " Orders");
            }

            if (goods.get(position).getReviewCount() == 0) {
                holder.userNum.setText("");
            } else {
                holder.userNum.setText("(" + goods.get(position).getReviewCount() + ")");
            }
            if (!discount.equals("0%")) {
                holder.priceOff.setText("-" + discount);
                // A discounted cell restores the saved badge background, undoing the flat color a
                // recycled cell may carry from a no-discount item.
                Drawable.ConstantState badgeState = (Drawable.ConstantState) holder.priceOff.getTag(R.id.tv_priceoff);
                holder.priceOff.setBackgroundDrawable(badgeState == null ? null : badgeState.newDrawable());
            } else {
                // With no discount, the struck-through list price and the badge text are cleared.
                holder.price.setText("");
                holder.priceOff.setText("");

                holder.priceOff.setBackgroundColor(Color.parseColor("#FCFCFC"));
            }

            Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, goods.get(position).getImageUrl()), holder.image);
        }
        return convertView;
    }

}
