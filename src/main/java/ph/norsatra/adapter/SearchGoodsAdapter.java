/*
 * Binds search-result Goods to rows that show a picture, a name, a struck-through list price, the
 * actual price, a discount, an order count, a review count and a star score. Each row is recycled
 * through a SearchGoodsHolder. Every value that can differ between items, visibility included, is
 * set on each bind, so a reused row carries nothing over. The discount comes from
 * Utils.getOffPrice on the parsed list and actual prices, and it decides whether the list price
 * and the discount are shown.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.RatingBar;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;

public class SearchGoodsAdapter extends BaseAdapter {
	/**
	 * -1 matches no row index, so rows are bound as unselected while it holds this value.
	 */
	private int selectedPosition = -1;// 选中的位置
	private LayoutInflater inflater;
	private List<Goods> goods;
	private Context context;

	public SearchGoodsAdapter(Context context, List<Goods> goods) {
		super();
		this.context = context;
		this.goods = goods;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		SearchGoodsHolder mHolder =null;
		if (view == null) {
			mHolder = new SearchGoodsHolder();
			view = inflater.inflate(R.layout.item_search_goods, null);
			mHolder.image = (ImageView) view.findViewById(R.id.iv_pic);
			mHolder.name = (TextView) view.findViewById(R.id.tv_name);
			mHolder.listPrice = (TextView) view.findViewById(R.id.tv_price);
			mHolder.realPrice = (TextView) view.findViewById(R.id.tv_realprice);
			mHolder.priceOff = (TextView) view.findViewById(R.id.tv_priceoff);
			mHolder.score = (TextView) view.findViewById(R.id.tv_score);
			mHolder.scoreCount = (TextView) view.findViewById(R.id.tv_scorenum);
			mHolder.orders = (TextView) view.findViewById(R.id.tv_order);// order

			mHolder.score = (TextView) view.findViewById(R.id.tv_score);
			// This RatingBar is the project's own ph.norsatra.entity.RatingBar, not the Android
			// widget, and it is driven through setStar.
			mHolder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
			view.setTag(mHolder);
		} else {
			mHolder = (SearchGoodsHolder) view.getTag();
		}
		// The selected state is set in both branches, so recycled rows drop any earlier selection.
		if (i == selectedPosition) {
			view.setSelected(true);
		} else {
			view.setSelected(false);
		}
		mHolder.name.setText(goods.get(i).getName());
		mHolder.listPrice.setText(MoneyFormat.formatPeso(goods.get(i).getListPrice()));
		// Sets strike-through on the list price's paint on every bind, so the old price always
		// shows crossed out, including in recycled rows.
		mHolder.listPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
		mHolder.realPrice.setText(MoneyFormat.formatPeso(goods.get(i).getPrice()));

        // A zero count shows an empty string instead of "0 Orders"; a count of 12 shows "12
        // Orders".
        if (goods.get(i).getOrderCount() == 0) {
            mHolder.orders.setText("");
        } else {
            mHolder.orders.setText(goods.get(i).getOrderCount() + " Orders");
        }
        // A review count of 3 shows "(3)"; zero clears the text so that no empty parentheses
        // appear.
        if (goods.get(i).getReviewCount() == 0) {
            mHolder.scoreCount.setText("");
        } else {
            mHolder.scoreCount.setText("(" + goods.get(i).getReviewCount() + ")");
        }


		// A score of exactly 0.0 is shown as a full 5.0 rating, in both the stars and the text.
		// Any other score, for example 4.5, is passed to setStar as it is and shown as "4.5".
		if (goods.get(i).getScore() == 0.0f) {

			mHolder.ratingBar.setStar(5.0f);
            mHolder.score.setText("5.0");
		} else {
            mHolder.ratingBar.setStar(goods.get(i).getScore());
            mHolder.score.setText(goods.get(i).getScore()+"");
		}

		// Both prices are strings parsed to doubles, so a non-numeric or null value throws while
		// the row is bound. Only the exact result "0%" hides the discount; any other result from
		// getOffPrice is shown with a leading "-".
		String off = Utils.getOffPrice(Double.parseDouble(goods.get(i).getListPrice()), Double.parseDouble(goods.get(i).getPrice()));
		if (!off.equals("0%")) {
			mHolder.priceOff.setText("-" + off);
			mHolder.listPrice.setVisibility(View.VISIBLE);
			mHolder.priceOff.setVisibility(View.VISIBLE);
		} else {
			// Views hidden here are shown again when a recycled row is later bound to a
			// discounted item.
			mHolder.listPrice.setVisibility(View.GONE);// 隐藏多出一个价格
			mHolder.priceOff.setVisibility(View.GONE);
		}
		// The image URL is resized through Utils.setImagerSize, with shortDelay as both size
		// arguments, and then loaded, as in the category adapters.
		Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, goods.get(i).getImageUrl()), mHolder.image);
		return view;
	}

}
