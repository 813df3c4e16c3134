/*
 * Shows GrfOrder entries in a list, picking a one-product or multi-product layout by the size of
 * each entry's product list. Both row types show the order number, apply time, status description
 * and two buttons: one to fill in a tracking number and one to cancel the return. Each button is
 * shown or hidden by the entry's own flag. The one-product row also shows that product's image,
 * name, options, unit price and return quantity. The multi-product row lists its products in a
 * horizontal list through OrderGoodsAdapter.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.GrfOrder;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.HorizontalListView;

public class ReturnOrderAdapter extends BaseAdapter {

    private Context context;
    private List<GrfOrder> grfOrders;
    private LayoutInflater inflater;
    OnItemSelectCallback cancelCallback;
    OnItemClickCallback trackingCallback;


    public ReturnOrderAdapter(Context context, List<GrfOrder> orders, OnItemSelectCallback cancel, OnItemClickCallback tracking) {
        this.context = context;
        this.grfOrders = orders;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cancelCallback = cancel;
        this.trackingCallback = tracking;
    }



    @Override
    public int getCount() {
        // A null list counts as empty. The other methods assume a non-null list because they are
        // only given positions below this count.
        return grfOrders == null ? 0 : grfOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return grfOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is not reused. An entry with an
        // empty product list falls into the multi-product branch.
        if (grfOrders.get(position).getProductList().size() == 1) {
            SingleGrfViewHolder sholder = new SingleGrfViewHolder(this);
            convertView = inflater.inflate(R.layout.item_mygrforderlist, null);
            sholder.orderId = (TextView) convertView.findViewById(R.id.tv_orderid);
            sholder.placeTime = (TextView) convertView.findViewById(R.id.tv_placetime);
            sholder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);

            sholder.productName = (TextView) convertView.findViewById(R.id.tv_name);
            sholder.colorValue = (TextView) convertView.findViewById(R.id.tv_color_value);
            sholder.goodsNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
            sholder.price = (TextView) convertView.findViewById(R.id.tv_price);
            sholder.quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            sholder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            sholder.state = (TextView) convertView.findViewById(R.id.tv_state);
            sholder.fillTrackingButton = (Button) convertView.findViewById(R.id.bt_fill_tracking_no);
            sholder.cancelReturnButton = (Button) convertView.findViewById(R.id.bt_cancel_return);
            sholder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.rl_status);

            convertView.setTag(sholder);
            // This branch reads only the first product, which the size check guarantees exists.
            sholder.orderId.setText(grfOrders.get(position).getGrfOrderNo());
            sholder.placeTime.setText(grfOrders.get(position).getApplyCreateTime());
            // The image is loaded from the product URL as given, without the resizing
            // MyOrdersAdapter applies.
            Utils.loadimg(grfOrders.get(position).getProductList().get(0).getProductImg(), sholder.productImage);
            sholder.productName.setText(grfOrders.get(position).getProductList().get(0).getProductName());
            sholder.colorValue.setText(grfOrders.get(position).getProductList().get(0).getDisplaySkuOptions());
            sholder.quantity.setText(grfOrders.get(position).getProductList().get(0).getReturnQty()+ " item");
            sholder.price.setText(MoneyFormat.formatPeso(grfOrders.get(position).getProductList().get(0).getPrice()));
            // The status line shows the entry's own status description unchanged.
            sholder.state.setText(grfOrders.get(position).getGrfStatusDesc());

            // Each button's visibility follows only its own flag, so both, either or neither
            // button can show.
            if (grfOrders.get(position).isShowCancleBtn()) {
                sholder.cancelReturnButton.setVisibility(View.VISIBLE);
            } else {
                sholder.cancelReturnButton.setVisibility(View.GONE);
            }

            if (grfOrders.get(position).isShowInputTrackBtn()) {
                sholder.fillTrackingButton.setVisibility(View.VISIBLE);
            } else {
                sholder.fillTrackingButton.setVisibility(View.GONE);
            }

            // Each button gets its own listener carrying this row's position, so a tap identifies
            // which entry it belongs to.
            sholder.fillTrackingButton.setOnClickListener(new FirstItemClickListener(this, position));
            sholder.cancelReturnButton.setOnClickListener(new SecondItemClickListener(this, position));
        } else {
            OrderViewHolder holder = new OrderViewHolder(this);
            convertView = inflater.inflate(R.layout.item_mygrforderlist_more, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_orderid);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_placetime);
            holder.picList = (HorizontalListView) convertView.findViewById(R.id.hl_goods);
            // Each multi-product row gets a fresh OrderGoodsAdapter over this entry's product
            // list.
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(context, grfOrders.get(position).getProductList());
            holder.picList.setAdapter(adapter);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_total_price);
            // rightButton holds the tracking-number button and leftButton holds the cancel-return
            // button, using the same ids as the single-product row.
            holder.rightButton = (Button) convertView.findViewById(R.id.bt_fill_tracking_no);
            holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_status);
            holder.leftButton = (Button) convertView.findViewById(R.id.bt_cancel_return);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_state);

            convertView.setTag(holder);
            holder.titleView.setText(grfOrders.get(position).getGrfOrderNo());
            holder.subtitleView.setText(grfOrders.get(position).getApplyCreateTime());
            holder.statusView.setText(grfOrders.get(position).getGrfStatusDesc());

            // Uses the same flags as the single-product branch: isShowCancleBtn drives leftButton
            // and isShowInputTrackBtn drives rightButton.
            if (grfOrders.get(position).isShowCancleBtn()) {
                holder.leftButton.setVisibility(View.VISIBLE);
            } else {
                holder.leftButton.setVisibility(View.GONE);
            }

            if (grfOrders.get(position).isShowInputTrackBtn()) {
                holder.rightButton.setVisibility(View.VISIBLE);
            } else {
                holder.rightButton.setVisibility(View.GONE);
            }

            // The multi-product row wires its own listener classes, each again given this row's
            // position.
            holder.rightButton.setOnClickListener(new ThirdItemClickListener(this, position));
            holder.leftButton.setOnClickListener(new FourthItemClickListener(this, position));
        }

        return convertView;
    }

}
