/*
 * Lists order SKUs as cart rows that show the product name, the unit price times quantity, and a
 * thumbnail. Rows are recycled through a CartSkuViewHolder kept in the view tag, and getItem
 * returns the OrdersSku itself. The color/size and quantity views of the cart row layout are
 * hidden on every bind.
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
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;

public class CartAdapter extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  private List<OrdersSku> skus;

  public CartAdapter(Context context, List<OrdersSku> skus) {
    this.context = context;
    this.skus = skus;
    inflater = (LayoutInflater) this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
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
    CartSkuViewHolder holder;
    View view = convertView;
    if (view == null) {
      view = inflater.inflate(R.layout.item_cart_item, null);
      holder = new CartSkuViewHolder();
      holder.imageView = (ImageView) view.findViewById(R.id.iv_pic);
      holder.nameView = (TextView) view.findViewById(R.id.tv_name);
      holder.priceView = (TextView) view.findViewById(R.id.tv_price);
      holder.colorSizeView = (TextView) view.findViewById(R.id.tv_color_size);
      holder.qtyView = (TextView) view.findViewById(R.id.tv_qty);
      view.setTag(holder);
    } else {
      holder = (CartSkuViewHolder) view.getTag();
    }
    OrdersSku sku = skus.get(position);

    holder.nameView.setText(sku.getProductName());
    // The price line is the formatted unit price, then " x ", then the quantity.
    holder.priceView.setText(MoneyFormat.formatAmount(
            sku.getPrice()) + " x " + sku.getQuantity());
    // Hidden on each bind, recycled views included, so these rows never show them.
    holder.colorSizeView.setVisibility(View.GONE);
    holder.qtyView.setVisibility(View.GONE);
    // The image URL passes through Utils.setImagerSize, with DelayConstants.shortDelay as both
    // size arguments, before it is loaded.
    Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, skus.get(position).getProductImg()), holder.imageView);
    return view;
  }
}
