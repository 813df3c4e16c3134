/*
 * Shows a list of GiftCard entries, one row per card, with the certificate number, validity range,
 * formatted amount and description. Row views are recycled through a GiftCardHolder stored in each
 * view's tag.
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
import ph.norsatra.entity.GiftCard;
import ph.norsatra.utils.MoneyFormat;

public class GiftCardAdapter extends BaseAdapter {

	public GiftCardAdapter(Context context, List<GiftCard> giftcards) {
		super();
		this.context = context;
		this.giftCards = giftcards;
		inflater = LayoutInflater.from(context);

	}

	private LayoutInflater inflater;
	private List<GiftCard> giftCards;
	private Context context;

	@Override
	public int getCount() {
		return giftCards.size();
	}

	@Override
	public Object getItem(int i) {
		return giftCards.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		GiftCardHolder holder = null;
		// Views are looked up only for a newly inflated row; recycled rows reuse the holder from
		// the tag.
		if (view == null) {
			holder = new GiftCardHolder();
			view = inflater.inflate(R.layout.item_gift_cardv2, null);
			holder.certificateNo = (TextView) view.findViewById(R.id.tv_giftCertificateNo);
			holder.expireTime = (TextView) view.findViewById(R.id.tv_expireTime);
			holder.amount = (TextView) view.findViewById(R.id.tv_amount);
			holder.expired = (TextView) view.findViewById(R.id.tv_expired);
			view.setTag(holder);
		} else {
			holder = (GiftCardHolder) view.getTag();
		}

		holder.certificateNo.setText(giftCards.get(i).getGiftCertificateNo());
		// Joins the start and end dates with a hyphen after a fixed prefix. For example, start A
		// and end B give "Expire Time:A-B".
		holder.expireTime.setText("Expire Time:" + giftCards.get(i).getStartDate() + "-" + giftCards.get(i).getEndDate());
		// The amount arrives as a string and is parsed to a double before MoneyFormat.formatAmount
		// formats it. A non-numeric string throws NumberFormatException, and a null string throws
		// NullPointerException, while this row is being bound.
		holder.amount.setText(MoneyFormat.formatAmount(Double.parseDouble(giftCards.get(i).getGiftCertAmt())));
		holder.expired.setText(giftCards.get(i).getDesc());
		return view;
	}
}
