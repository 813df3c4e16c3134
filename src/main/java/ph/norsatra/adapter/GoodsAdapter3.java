/*
 * Lists Goods as recommended-product rows that show a picture, a name and a peso price. Row views
 * are recycled through a GoodsItemHolder kept in each view's tag. Each row's selected state
 * follows selectedPosition.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.Goods;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;

public class GoodsAdapter3 extends BaseAdapter {
	/**
	 * -1 matches no row index, so rows are bound as unselected while it holds this value.
	 */
	private int selectedPosition = -1;// 选中的位置
	private LayoutInflater inflater;
	private List<Goods> goods;
	private Context context;

	public GoodsAdapter3(Context context, List<Goods> goods) {
		super();
		this.context = context;
		this.goods = goods;
		// Gives the same inflater that LayoutInflater.from(context) returns.
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the index rather than the Goods object.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		GoodsItemHolder mHolder =null;
		if (view == null) {
			mHolder = new GoodsItemHolder();
			view = inflater.inflate(R.layout.item_recommend_goods, null);
			mHolder.image = (ImageView) view.findViewById(R.id.iv_pic);
			mHolder.name = (TextView) view.findViewById(R.id.tv_name);
			mHolder.price = (TextView) view.findViewById(R.id.tv_price);
			view.setTag(mHolder);
		} else {
			mHolder = (GoodsItemHolder) view.getTag();
		}
		// The selected state is set in both branches, so a recycled view never keeps another row's
		// selected look.
		if (i == selectedPosition) {
			view.setSelected(true);
		} else {
			view.setSelected(false);
		}
		mHolder.name.setText(goods.get(i).getName());
		mHolder.price.setText(MoneyFormat.formatPeso(goods.get(i).getPrice()));
		// Passes the raw image URL to Utils.loadimg without the Utils.setImagerSize step that the
		// category and search adapters use.
		Utils.loadimg(goods.get(i).getImageUrl(), mHolder.image);
		return view;
	}

}
