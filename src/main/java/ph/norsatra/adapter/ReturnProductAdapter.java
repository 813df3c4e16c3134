/*
 * Lists the products in a return. Each row shows the OrdersSku's image, name, formatted price,
 * returned quantity and display options. Views are cached in ReturnProductViewHolder, and every
 * field is rebound on each call, so recycled rows get fresh content.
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
import ph.norsatra.entity.OrdersSku;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;

public class ReturnProductAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<OrdersSku> skus;
	
	public ReturnProductAdapter(Context context, List<OrdersSku> skus) {
		this.context = context;
		this.skus = skus;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// skus must be non-null; an empty list shows no rows.
		return skus.size();
	}

	@Override
	public Object getItem(int position) {
		return skus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnProductViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_return_product, null);
			holder = new ReturnProductViewHolder();
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.qtyText = (TextView) convertView.findViewById(R.id.tv_qty);
			holder.colorSizeText = (TextView) convertView.findViewById(R.id.tv_color_size);
			convertView.setTag(holder);
		} else {
			holder = (ReturnProductViewHolder) convertView.getTag();
		}
		OrdersSku ordersSku = skus.get(position);
		holder.nameText.setText(ordersSku.getProductName());
		// The quantity shown is the returned quantity, so a return quantity of 2 displays " x 2".
		holder.qtyText.setText(" x " + ordersSku.getReturnQty());
		// The price text comes from MoneyFormat.formatAmount rather than raw concatenation.
		holder.priceText.setText(MoneyFormat.formatAmount(ordersSku.getPrice()));
		// The display options text fills the color/size line.
		holder.colorSizeText.setText(ordersSku.getDisplayOptions());
		// The image is loaded from the SKU's productImg through Utils.loadimg into the cached
		// picture view.
		Utils.loadimg(skus.get(position).getProductImg(), holder.picture);
		return convertView;
	}

}
