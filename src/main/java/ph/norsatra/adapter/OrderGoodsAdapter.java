/*
 * Shows only a thumbnail for each OrdersSku, and the SKU list size sets the row count. Before
 * loading, each URL is passed through Utils.setImagerSize with DelayConstants.shortDelay for both
 * size arguments. Recycled views reuse an OrderGoodsViewHolder kept in their tag.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.OrdersSku;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.Utils;

public class OrderGoodsAdapter extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  private List<OrdersSku> skus;
  
  public OrderGoodsAdapter(Context context, List<OrdersSku> skus) {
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
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    OrderGoodsViewHolder holder;
    View view = convertView;
    // Inflate and cache the image view only when no view is being recycled.
    if (view == null) {
      holder = new OrderGoodsViewHolder();
      view = inflater.inflate(R.layout.item_order_goods, null);
      holder.imageView = (ImageView) view.findViewById(R.id.iv_goods);
      view.setTag(holder);
    } else {
      holder = (OrderGoodsViewHolder) view.getTag();
    }
    // Reloaded on every bind so a reused view switches to this position's image.
    Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, skus.get(position).getProductImg()), holder.imageView);
    return view;
  }

}
