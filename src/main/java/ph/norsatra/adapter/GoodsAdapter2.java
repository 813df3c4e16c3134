/*
 * Lists Goods as cart-style rows that show the name, the price times count, the product properties
 * and an image, using the cart row layout. Recycled views keep a CartItemViewHolder in their tag,
 * and getItem returns the Goods at that position.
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

public class GoodsAdapter2 extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  private List<Goods> goodsList;

  public GoodsAdapter2(Context context, List<Goods> goodsList) {
    this.context = context;
    this.goodsList = goodsList;
    inflater = (LayoutInflater) this.context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return goodsList.size();
  }

  @Override
  public Object getItem(int position) {
    return this.goodsList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CartItemViewHolder holder;
    View view = convertView;
    // Only a fresh inflate looks up the child views; reused views bring their holder with them.
    if (view == null) {
      view = inflater.inflate(R.layout.item_cart_item, null);
      holder = new CartItemViewHolder();
      holder.imageView = (ImageView) view.findViewById(R.id.iv_pic);
      holder.nameView = (TextView) view.findViewById(R.id.tv_name);
      holder.priceView = (TextView) view.findViewById(R.id.tv_price);
      holder.colorSizeView = (TextView) view.findViewById(R.id.tv_color_size);
      view.setTag(holder);
    } else {
      holder = (CartItemViewHolder) view.getTag();
    }
    Goods Goods = goodsList.get(position);

    holder.nameView.setText(Goods.getName());
    // The formatted product price, then " x ", then the product count.
    holder.priceView.setText(MoneyFormat.formatAmount(
            Goods.getProductPrice()) + " x " + Goods.getProductCount());
    // Unlike in CartAdapter, the color-size view is filled with the product properties here rather
    // than hidden.
    holder.colorSizeView.setText(Goods.getProductProperties());
    // The image URL is loaded as given, without the Utils.setImagerSize step that CartAdapter
    // applies.
    Utils.loadimg(goodsList.get(position).getProductImg(),
        holder.imageView);
    return view;
  }
}
