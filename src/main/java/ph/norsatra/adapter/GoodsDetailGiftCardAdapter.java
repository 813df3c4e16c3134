/*
 * Lists the gift-card promotions of a goods detail page. Each row shows the promotion description
 * and an expiry line, and row views are recycled through a GoodsDetailGiftCardHolder.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Goodsdetails_giftcard;

public class GoodsDetailGiftCardAdapter extends BaseAdapter {

	public GoodsDetailGiftCardAdapter(Context context, List<Goodsdetails_giftcard> goodsDetailGiftCards) {
		super();
		this.context = context;
		this.goodsDetailGiftCards = goodsDetailGiftCards;
		inflater = LayoutInflater.from(context);

	}

	private LayoutInflater inflater;
	private List<Goodsdetails_giftcard> goodsDetailGiftCards;
	private Context context;

	@Override
	public int getCount() {
		return goodsDetailGiftCards.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the promotion entry itself, not its index.
		return goodsDetailGiftCards.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		GoodsDetailGiftCardHolder holder = null;
		// Views are looked up once, when a row is first inflated, and later recovered from the
		// tag.
		if (view == null) {
			holder = new GoodsDetailGiftCardHolder();
			view = inflater.inflate(R.layout.item_goodsdetail_gift_card, null);
			holder.desc = (TextView) view.findViewById(R.id.tv_des);
			holder.expireTime = (TextView) view.findViewById(R.id.tv_expiretime);
			view.setTag(holder);
		} else {
			holder = (GoodsDetailGiftCardHolder) view.getTag();
		}

		holder.desc.setText(goodsDetailGiftCards.get(i).getPromoDesc());
		// Shows the expiry date as given after the fixed prefix "Expire "; a null date prints as
		// "Expire null" through string concatenation.
		holder.expireTime.setText("Expire "+goodsDetailGiftCards.get(i).getExpireDate());

		return view;
	}
}
