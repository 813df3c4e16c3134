/*
 * Binds a list of Goods to top-selling product rows, each showing an image, name, sale price,
 * struck-through list price and discount badge. Views are cached in a TopSellingViewHolder kept in
 * the row tag. The badge text comes from Utils.getOffPrice on the list and sale prices parsed as
 * doubles. When that result is "0%", the list price and badge are blanked and the badge is hidden.
 * Images load through Utils.loadimg, using a URL resized by Utils.setImagerSize to 100 by 100.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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

public class GoodsAdapter extends BaseAdapter {


    /**
     * the view inflate tool
     */
    private LayoutInflater inflater;
    private Context context;
    private List<Goods> goods;
    /**
     * the default is none
     */
    private int selectedPosition = -1;// 选中的位置

    public GoodsAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return goods.size();
    }

    /**
     * Returns the position rather than the Goods item.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        TopSellingViewHolder holder = null;
        if (convertView == null) {
            holder = new TopSellingViewHolder();
            convertView = inflater.inflate(R.layout.item_homepage_topselling_goods, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.listPrice = (TextView) convertView.findViewById(R.id.tv_listprice);
            holder.discount = (TextView) convertView.findViewById(R.id.tv_discount);
            convertView.setTag(holder);
        } else {
            holder = (TopSellingViewHolder) convertView.getTag();
        }

        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        holder.name.setText(goods.get(position).getName());
        holder.price.setText(MoneyFormat.formatPeso((goods.get(position).getPrice())));
        holder.listPrice.setText(MoneyFormat.formatPeso(goods.get(position).getListPrice()));
        // setFlags replaces every paint flag with the strike-through flag rather than adding to
        // the existing flags.
        holder.listPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
        // Both price strings go through Double.parseDouble, so a null price throws
        // NullPointerException and a non-numeric one throws NumberFormatException while the row is
        // bound.
        String discount = Utils.getOffPrice(Double.parseDouble(goods.get(position).getListPrice()), Double.parseDouble(goods.get(position).getPrice()));
        if (!discount.equals("0%")) {
            // The badge shows the percentage on one line and OFF on the line below.
            holder.discount.setText(discount + "\nOFF");
        } else {
            holder.listPrice.setText("");
            holder.discount.setText("");
            holder.discount.setBackgroundColor(Color.parseColor("#FCFCFC"));
            holder.discount.setVisibility(View.GONE);
        }
        Utils.loadimg(Utils.setImagerSize(100,100, goods.get(position).getImageUrl()), holder.image);

        return convertView;
    }

}
