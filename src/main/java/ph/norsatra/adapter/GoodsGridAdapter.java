/*
 * Binds Goods to home page grid cells held in a HomeGoodsViewHolder, each showing an image, name,
 * sale price, struck-through list price and discount label. The label is "-" followed by
 * Utils.getOffPrice of the parsed list and sale prices. A "0%" result blanks the list price and
 * the label and paints the label's background #FCFCFC, but the label is never hidden here. Images
 * are requested through Utils.setImagerSize with DelayConstants.shortDelay as both dimensions.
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
import ph.norsatra.utils.DelayConstants;
import ph.norsatra.utils.MoneyFormat;
import ph.norsatra.utils.Utils;

public class GoodsGridAdapter extends BaseAdapter {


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

    public GoodsGridAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return goods.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        HomeGoodsViewHolder holder = null;
        if (convertView == null) {
            holder = new HomeGoodsViewHolder();
            convertView = inflater.inflate(R.layout.item_homepage_goods, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.listPrice = (TextView) convertView.findViewById(R.id.tv_listprice);
            holder.discount = (TextView) convertView.findViewById(R.id.tv_discount);
            convertView.setTag(holder);
        } else {
            holder = (HomeGoodsViewHolder) convertView.getTag();
        }

        // With selectedPosition at its initial -1, every row ends up unselected. The else branch
        // also clears state kept by recycled views.
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        holder.name.setText(goods.get(position).getName());
        holder.price.setText(MoneyFormat.formatPeso((goods.get(position).getPrice())));
        holder.listPrice.setText(MoneyFormat.formatPeso(goods.get(position).getListPrice()));
        // Setting the flags this way replaces all paint flags with strike-through alone.
        holder.listPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线


        // Prices go through Double.parseDouble, so null or non-numeric price strings throw while
        // the cell is bound.
        String discount = Utils.getOffPrice(Double.parseDouble(goods.get(position).getListPrice()), Double.parseDouble(goods.get(position).getPrice()));
        // Only the exact string "0%" counts as no discount. Any other result is shown with a
        // leading minus.
        if (!discount.equals("0%")) {
            holder.discount.setText("-" + discount);
        } else {
            holder.listPrice.setText("");
            holder.discount.setText("");
            holder.discount.setBackgroundColor(Color.parseColor("#FCFCFC"));
        }


        Utils.loadimg(Utils.setImagerSize(DelayConstants.shortDelay, DelayConstants.shortDelay, goods.get(position).getImageUrl()), holder.image);

        return convertView;
    }

}
