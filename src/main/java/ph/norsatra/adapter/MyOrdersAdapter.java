/*
 * Shows the user's orders in a list and picks one of two row layouts by how many SKUs an order
 * has. A one-SKU order shows that product's image, name, options, unit price and count. A larger
 * order shows its products in a horizontal list through OrderGoodsAdapter and sums their
 * quantities. Both row types show the order number, creation time, total amount, a status stamp
 * and one action button whose label depends on the order's flags. Button taps go to the
 * OrderActionCallback with the row position.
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
import ph.norsatra.entity.MyOrders;
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.HorizontalListView;

public class MyOrdersAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrders> orders;
    private LayoutInflater inflater;
    /**
     * SingleOrderClickListener and MultiOrderClickListener read this field directly, so it stays
     * package-private. It receives every action button tap.
     */
    OrderActionCallback listener;


    public MyOrdersAdapter(Context context, List<MyOrders> orders, OrderActionCallback listener) {
        this.context = context;
        this.orders = orders;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }



    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView do not check for null, but the list
        // only asks them for positions below this count.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row in the layout that fits this order, so convertView is never
        // reused and a row of one kind is never recycled into the other. An order with zero SKUs
        // takes the multi-product branch.
        if (orders.get(position).getOrderSkus().size() == 1) {
            SingleOrderViewHolder sholder = new SingleOrderViewHolder(this);
            // Inflating with a null root drops the layout root's own layout_ attributes, which is
            // standard LayoutInflater behaviour.
            convertView = inflater.inflate(R.layout.item_myorderlist, null);
            sholder.orderId = (TextView) convertView.findViewById(R.id.tv_orderid);
            sholder.placeTime = (TextView) convertView.findViewById(R.id.tv_placetime);
            sholder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            sholder.stamp = (ImageView) convertView.findViewById(R.id.iv_stamp);
            sholder.productName = (TextView) convertView.findViewById(R.id.tv_name);
            sholder.colorValue = (TextView) convertView.findViewById(R.id.tv_color_value);
            sholder.goodsNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
            sholder.price = (TextView) convertView.findViewById(R.id.tv_price);
            sholder.quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            sholder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            sholder.cancelButton = (Button) convertView.findViewById(R.id.bt_cancel);
            sholder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.rl_status);

            convertView.setTag(sholder);
            sholder.orderId.setText(orders.get(position).getOrderNo());
            // Shows the first 12 characters of the creation time. A shorter string throws
            // StringIndexOutOfBoundsException.
            sholder.placeTime.setText(orders.get(position).getCreateTime().substring(0, 12));
            Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, orders.get(position).getOrderSkus().get(0).getProductImg()), sholder.productImage);
            sholder.productName.setText(orders.get(position).getOrderSkus().get(0).getProductName());
            sholder.colorValue.setText(orders.get(position).getOrderSkus().get(0).getDisplaySkuOptions());
            sholder.goodsNum.setText("x"+orders.get(position).getOrderSkus().get(0).getQuantity());
            sholder.price.setText(MoneyFormat.formatPeso(orders.get(position).getOrderSkus().get(0).getPrice()));
            // Quantity is a string, and parseInt throws NumberFormatException if it is not an
            // integer. "3" gives "3 items" and "1" gives "1 item".
            if(Integer.parseInt(orders.get(position).getOrderSkus().get(0).getQuantity()) >1){
                sholder.quantity.setText(orders.get(position).getOrderSkus().get(0).getQuantity() + " items");
            }else{
                sholder.quantity.setText(orders.get(position).getOrderSkus().get(0).getQuantity() + " item");
            }

            // computed but not shown; the server-provided total amount is displayed instead
            float totalP = Float.parseFloat(orders.get(position).getOrderSkus().get(0).getPrice()) * (Integer.parseInt(orders.get(position).getOrderSkus().get(0).getQuantity()));
            sholder.totalPrice.setText(orders.get(position).getTotalAmount());

            // The cancel flag takes precedence over the return flag, and with neither flag the
            // whole status area is hidden. Both labels go on the same button, so the callback sees
            // only the position.
            if (orders.get(position).isShowCancelButton()) {
                sholder.statusLayout.setVisibility(View.VISIBLE);
                sholder.cancelButton.setText("Cancel Order");
            } else {
                if(orders.get(position).isShowGrfButton()){
                    sholder.statusLayout.setVisibility(View.VISIBLE);
                    sholder.cancelButton.setText("Return Order");
                }else{
                    sholder.statusLayout.setVisibility(View.GONE);
                }
            }

            // Status "10" gets the completed stamp, a negative status gets the closed stamp, and
            // other statuses hide the stamp. "10" is matched first as a string, but any other
            // status that is not an integer reaches parseInt and throws NumberFormatException. The
            // row is freshly inflated, so an earlier GONE never carries over.
            if (orders.get(position).getOrderStatus().equals("10")) {
                sholder.stamp.setBackgroundResource(R.drawable.completed);
            } else if (Integer.parseInt(orders.get(position).getOrderStatus()) < 0) {
                sholder.stamp.setBackgroundResource(R.drawable.closed);
            } else {

                sholder.stamp.setVisibility(View.GONE);
            }

            sholder.cancelButton.setOnClickListener(new SingleOrderClickListener(this, position));
        } else {
            MultiOrderViewHolder moholder = new MultiOrderViewHolder(this);
            convertView = inflater.inflate(R.layout.item_myorderlist_more, null);
            moholder.orderId = (TextView) convertView.findViewById(R.id.tv_orderid);
            moholder.placeTime = (TextView) convertView.findViewById(R.id.tv_placetime);
            moholder.stamp = (ImageView) convertView.findViewById(R.id.iv_stamp);
            moholder.goodsList = (HorizontalListView) convertView.findViewById(R.id.hl_goods);
            // Each multi-product row gets its own OrderGoodsAdapter over this order's SKU list.
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(context, orders.get(position).getOrderSkus());
            moholder.goodsList.setAdapter(adapter);
            moholder.quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            moholder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price);
            moholder.cancelButton = (Button) convertView.findViewById(R.id.bt_cancel);
            moholder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.rl_status);

            convertView.setTag(moholder);
            moholder.orderId.setText(orders.get(position).getOrderNo());
            moholder.placeTime.setText(orders.get(position).getCreateTime().substring(0, 12));
            double tempP = 0;
            int quantityNum = 0;
            // Sums the quantities for the label, which is always plural; for example, SKUs with
            // quantities 2 and 3 give "5 items". Each quantity must parse as an integer.
            for(int i=0; i < orders.get(position).getOrderSkus().size(); i++){
                quantityNum += Integer.parseInt(orders.get(position).getOrderSkus().get(i).getQuantity());
                tempP += Double.parseDouble(orders.get(position).getOrderSkus().get(i).getQuantity()) * Double.parseDouble(orders.get(position).getOrderSkus().get(i).getPrice());
            }
            moholder.quantity.setText( quantityNum+ " items");

            // As in the one-SKU branch, the shown total is the order's total amount string as
            // given.
            moholder.totalPrice.setText(orders.get(position).getTotalAmount());

            if (orders.get(position).isShowCancelButton()) {
                moholder.statusLayout.setVisibility(View.VISIBLE);
                moholder.cancelButton.setText("Cancel Order");
            } else {
                if(orders.get(position).isShowGrfButton()){
                    moholder.statusLayout.setVisibility(View.VISIBLE);
                    moholder.cancelButton.setText("Return Order");
                }else{
                    moholder.statusLayout.setVisibility(View.GONE);
                }
            }

            // Same stamp rule as the one-SKU row: "10" means completed and a negative value means
            // closed. Any other value hides the stamp.
            if (orders.get(position).getOrderStatus().equals("10")) {
                moholder.stamp.setBackgroundResource(R.drawable.completed);
            } else if (Integer.parseInt(orders.get(position).getOrderStatus()) < 0) {
                moholder.stamp.setBackgroundResource(R.drawable.closed);
            } else {

                moholder.stamp.setVisibility(View.GONE);
            }
            moholder.cancelButton.setOnClickListener(new MultiOrderClickListener(this, position));
        }

        return convertView;
    }

}
