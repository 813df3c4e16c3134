/*
 * Lists SKUs chosen for a return. Each row has an image, name, options, price, a check box, and
 * add and reduce buttons beside the current return quantity. Taps go through per-row listener
 * objects that read this adapter's skus list and call its four callbacks, so all four setters must
 * be called before the user taps a row. Nothing here changes the skus; the callbacks only receive
 * the requested values.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.OrdersSku;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;

public class ReturnSkuAdapter extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  /**
   * Package-private so the click listener classes can read quantities and check states by
   * position.
   */
  List<OrdersSku> skus;
  OnAllCheckedListener allCheckedListener;
  OnCheckChangeListener checkListener;
  OnQuantityAddListener addListener;
  OnQuantityReduceListener reduceListener;

  public ReturnSkuAdapter(Context context, List<OrdersSku> skus) {
    this.context = context;
    this.skus = skus;
    inflater = (LayoutInflater)this.context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void setAddListener(OnQuantityAddListener addListener) {
    this.addListener = addListener;
  }

  public void setAllCheckedListener(OnAllCheckedListener allCheckedListener) {
    this.allCheckedListener = allCheckedListener;
  }

  public void setCheckListener(OnCheckChangeListener checkListener) {
    this.checkListener = checkListener;
  }

  public void setReduceListener(OnQuantityReduceListener reduceListener) {
    this.reduceListener = reduceListener;
  }

  /**
   * True only if no SKU is unchecked; it stops at the first unchecked one. An empty list yields
   * true because the loop never runs.
   */
  public boolean isAllChecked(){
    boolean result = true;
    for(int i = 0; i < skus.size(); i++){
      if(skus.get(i).isChecked() == false){
        result = false;
        break;
      }
    }

    return result;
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
    ReturnSkuViewHolder holder;
    View view = convertView;
    if (view == null) {
      view = inflater.inflate(R.layout.item_return_goods_sku, null);
      holder = new ReturnSkuViewHolder();
      holder.imageView = (ImageView) view.findViewById(R.id.iv_goodssku);
      holder.nameView = (TextView) view.findViewById(R.id.tv_goods_name);
      holder.descView = (TextView) view.findViewById(R.id.tv_goods_desc);
      holder.priceView = (TextView) view.findViewById(R.id.tv_price);
      holder.checkBox = (CheckBox) view.findViewById(R.id.cb_goossku_select);
      holder.reduceButton = (ImageView) view.findViewById(R.id.iv_reduce);
      holder.addButton = (ImageView) view.findViewById(R.id.iv_add);
      holder.countView = (TextView) view.findViewById(R.id.tv_count_now);
      view.setTag(holder);
    } else {
      holder = (ReturnSkuViewHolder) view.getTag();
    }
    holder.nameView.setText(skus.get(position).getProductName());
    holder.priceView.setText(MoneyFormat.formatAmount(skus.get(position).getPrice()));
    holder.descView.setText(skus.get(position).getDisplaySkuOptions());
    Utils.loadimg(skus.get(position).getProductImg(),
                  holder.imageView);
    // The return quantity text is shown as-is; the add and reduce listeners parse this same text
    // as an int.
    holder.countView.setText(skus.get(position).getReturnQty());
    // Set both ways because a recycled view may carry the previous row's checked state.
    if(skus.get(position).isChecked()){
      holder.checkBox.setChecked(true);
    }else{
      holder.checkBox.setChecked(false);
    }

    // New listeners are attached on every bind, so a recycled view's controls use this position
    // and not the one the view was first built for.
    holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
    holder.addButton.setOnClickListener(new AddClickListener(this, position));
    holder.reduceButton.setOnClickListener(new ReduceClickListener(this, position));
    return view;
  }

}
