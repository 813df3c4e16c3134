/*
 * Backs the shopping-cart ListView: each row shows one ShoppingCart item with its image, name,
 * price, struck-through compare price, discount, properties, quantity and wish icon. Each row
 * control gets a listener object holding this adapter and the row position. Those listeners reach
 * the callbacks stored through the setters in the package-visible fields. Single rows can be
 * refreshed without a full rebind. updateItemData and updateItemWishData post messages to two
 * handlers built around this adapter, while updata and updataWish repaint one visible row
 * directly. Those two read mListView, so setListView must be called before them.
 */
package ph.norsatra.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.ShoppingCart;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.CountInputDialog;

public class ShoppingCartAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The ShoppingCartCallback fields are filled by the setters below and read by the row listener
     * classes in this package.
     */
    ShoppingCartCallback add;
    ShoppingCartCallback delete;
    ShoppingCartCallback des;
    CountInputDialog mConfirmQuantityDialog;
    Context mContext;
    private ListView mListView;
    @SuppressLint({"HandlerLeak"})
    private Handler han = new UpdateHandler(this);
    @SuppressLint({"HandlerLeak"})
    private Handler wishhan = new WishUpdateHandler(this);

    ShoppingCartCallback wishlist;
    private EmptyMarker textFoucs;
    ShoppingCartCallback textChange;
    /**
     * The adapter shares this list with its caller; updata reads prices from it, so an item must
     * be changed here before its row is repainted.
     */
    List<ShoppingCart> shoppingCart;

    public void updata(int perfectPosition, int mCount) {
        // List children exist only for visible rows. With the first visible position at 5 and
        // perfectPosition 7, child index 2 is used; an off-screen row gives null and nothing is
        // drawn.
        int visiblePosition = this.mListView.getFirstVisiblePosition();
        View view = this.mListView.getChildAt(perfectPosition - visiblePosition);
        if (view != null) {
            TextView top = (TextView) view.findViewById(R.id.et_product_count);
            TextView priceView = (TextView) view.findViewById(R.id.tv_product_price);
            TextView priceOff = (TextView) view.findViewById(R.id.tv_price_off);
            // A count of zero or less leaves the shown quantity unchanged, though prices are still
            // refreshed.
            if (mCount > 0) {
                top.setText("" + mCount);
            }
            // Only priceView is null-checked; priceOff is expected in the same row layout.
            if (priceView != null) {
                priceView.setText(MoneyFormat.formatPeso(String.valueOf(this.shoppingCart.get(perfectPosition).getProductPrice())));
                priceOff.setText("-" + Utils.getOffPrice(Double.valueOf(this.shoppingCart.get(perfectPosition).getComparePrice()), Double.valueOf(this.shoppingCart.get(perfectPosition).getProductPrice())));
            }
        }
    }

    public void updataWish(int perfectPosition, Boolean flag) {
        int visiblePosition = this.mListView.getFirstVisiblePosition();
        View view = this.mListView.getChildAt(perfectPosition - visiblePosition);
        // A row that is not on screen is skipped; its icon is set from isInFavorate the next time
        // getView binds it.
        if (view != null) {
            ImageView iv = (ImageView) view.findViewById(R.id.iv_wish_list);
            if (flag) {
                iv.setImageResource(R.drawable.like);
            } else {
                iv.setImageResource(R.drawable.dislike);
            }
        }
    }

    public void updateItemData(int position, int count) {
        // Message.obtain takes a message from the shared pool; arg1 carries the position and arg2
        // the new count.
        Message msg = Message.obtain();
        msg.arg1 = position;
        msg.arg2 = count;
        this.han.sendMessage(msg);
    }

    public void updateItemWishData(int position, Boolean isLoad) {
        Message msg = Message.obtain();
        msg.arg1 = position;
        Bundle bundle = new Bundle();
        // The favourite flag travels in a Bundle under "InFavorate", since arg2 is not used for
        // it.
        bundle.putBoolean("InFavorate", isLoad);
        msg.setData(bundle);
        this.wishhan.sendMessage(msg);
    }

    AlertDialog dialog = null;

    public void alertDialog(int position) {
        // The QuantityInputListener receives the position of the row being edited.
        this.mConfirmQuantityDialog = new CountInputDialog(this.mContext, new QuantityInputListener(this, position));
        // The dialog opens with the item's current count.
        this.mConfirmQuantityDialog.editText.setText("" + this.shoppingCart.get(position).getProductCount());
        this.mConfirmQuantityDialog.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric input with at most 3 characters limits what can be typed to 0 through 999.
        this.mConfirmQuantityDialog.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        // The cursor is placed after the last digit.
        this.mConfirmQuantityDialog.editText.setSelection(this.mConfirmQuantityDialog.editText.getText().toString().length());
    }

    public ShoppingCartAdapter(Context context, List<ShoppingCart> list) {
        this.mContext = context;
        this.shoppingCart = list;
    }

    @Override
    public int getCount() {
        return this.shoppingCart.size();
    }

    @Override
    public Object getItem(int position) {
        return this.shoppingCart.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        // Holder pattern: views are looked up once, when a row is inflated, and reused through the
        // tag after that.
        if (convertView == null) {
            this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
            // With a null parent, the layout params on the root of item_shopping_cart are not
            // applied.
            convertView = this.mInflater.inflate(R.layout.item_shopping_cart, null);
            holder = new ProductViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.discountText = (TextView) convertView.findViewById(R.id.tv_price_off);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.comparePriceText = (TextView) convertView.findViewById(R.id.tv_product_compareprice);
            holder.propertiesText = (TextView) convertView.findViewById(R.id.tv_product_properties);

            holder.countText = (TextView) convertView.findViewById(R.id.et_product_count);
            holder.reduceIcon = (ImageView) convertView.findViewById(R.id.iv_product_des);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_product_add);
            holder.wishIcon = (ImageView) convertView.findViewById(R.id.iv_wish_list);
            holder.removeIcon = (ImageView) convertView.findViewById(R.id.iv_remove);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // The wish icon is set on every bind because a recycled row still shows the previous
        // item's icon.
        if (this.shoppingCart.get(position).isInFavorate()) {
            holder.wishIcon.setImageResource(R.drawable.like);
        } else {
            holder.wishIcon.setImageResource(R.drawable.dislike);
        }
        Utils.loadimg(this.shoppingCart.get(position).getProductImg(), holder.thumbnail);
        double price = this.shoppingCart.get(position).getProductPrice();
        double mListPrice = this.shoppingCart.get(position).getComparePrice();
        holder.nameText.setText(this.shoppingCart.get(position).getProductName());
        holder.priceText.setText(MoneyFormat.formatPeso(String.valueOf(price)));
        holder.comparePriceText.setText(MoneyFormat.formatPeso(String.valueOf(mListPrice)));
        // The strike-through flag marks the compare price as the old price.
        holder.comparePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A "0%" result means there is no discount, and both price extras are hidden.
        String off = Utils.getOffPrice(this.shoppingCart.get(position).getComparePrice(), this.shoppingCart.get(position).getProductPrice());
        if (!off.equals("0%")) {
            // recycled rows may have been hidden for an earlier item
            holder.comparePriceText.setVisibility(View.VISIBLE);
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText("-" + off);
        } else {
            // Gone rather than invisible, so the hidden row takes no space.
            holder.comparePriceText.setVisibility(View.GONE);
            holder.discountText.setVisibility(View.GONE);
        }
        holder.propertiesText.setText(this.shoppingCart.get(position).getProductProperties());

        holder.countText.setText("" + this.shoppingCart.get(position).getProductCount());
        // Re-enabled on every bind so a disabled state left on a recycled row does not carry over
        // to a new item.
        holder.reduceIcon.setEnabled(true);

        // New listeners are attached on every bind so they capture this position and not that of
        // the item the row showed before.
        holder.countText.setOnClickListener(new AlertClickListener(this, position));
        holder.thumbnail.setOnClickListener(new ProductClickListener(this, position));
        holder.reduceIcon.setOnClickListener(new DescriptionClickListener(this, position, holder));
        holder.addIcon.setOnClickListener(new AddClickListener2(this, position, holder));
        holder.wishIcon.setOnClickListener(new WishlistClickListener(this, position));
        holder.removeIcon.setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public void setOnDesClickListener(ShoppingCartCallback shoppingCartDreaseCountListener) {
        this.des = shoppingCartDreaseCountListener;
    }

    public void setOnAddClickListener(ShoppingCartCallback shoppingCartAddingListener) {
        this.add = shoppingCartAddingListener;
    }

    public void setOnWishlistClickListener(ShoppingCartCallback shoppingCartWishlistListener) {
        this.wishlist = shoppingCartWishlistListener;
    }

    public void setOnDeleteClickListener(ShoppingCartCallback shoppingCartDeleteListener) {
        this.delete = shoppingCartDeleteListener;
    }

    public void setTextChangedListener(ShoppingCartCallback shoppingCartDeleteListener) {
        this.textChange = shoppingCartDeleteListener;
    }

    public void setTextOnFocusChangeListener(EmptyMarker callback) {
        this.textFoucs = callback;
    }
}
