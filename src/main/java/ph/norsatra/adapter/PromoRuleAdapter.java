/*
 * Lists PromoRule entries at order placement. Each row shows the usable gift-card amount in pesos,
 * the description, an expiry line and a checkbox. The checkbox is redrawn from the rule's
 * isChecked() on every bind, so the selection lives in the PromoRule objects, not in the views. To
 * change a checkbox, change the rule's flag and then redraw the list.
 */
package ph.norsatra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.entity.PromoRule;
import ph.norsatra.utils.MoneyFormat;

public class PromoRuleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PromoRule> promoRules;
    private Context context;

    public PromoRuleAdapter(Context context, List<PromoRule> promoRules) {
        super();
        this.context = context;
        this.promoRules = promoRules;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return promoRules.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the rule object itself, so callers can read or change its checked flag.
        return promoRules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {

        PromoRuleHolder mHolder = null;
        // A new row inflates the layout and caches its four views; a recycled row takes its holder
        // from the tag.
        if (view == null) {
            mHolder = new PromoRuleHolder();
            view = inflater.inflate(R.layout.item_gc_orderplace, null);
            mHolder.amount = (TextView) view.findViewById(R.id.tv_amount);
            mHolder.explain = (TextView) view.findViewById(R.id.tv_gc_explain);
            mHolder.date = (TextView) view.findViewById(R.id.tv_gc_date);
            mHolder.checkBox = (CheckBox) view.findViewById(R.id.ck_gc);
            view.setTag(mHolder);
        } else
            mHolder = (PromoRuleHolder) view.getTag();

        // MoneyFormat.formatPeso receives the value exactly as getCanUseGcAmount returns it.
        mHolder.amount.setText(MoneyFormat.formatPeso(promoRules.get(i).getCanUseGcAmount()));
        mHolder.explain.setText(promoRules.get(i).getPromoDesc());
        // The expiry date follows a fixed "Expire " prefix, matching the goods-detail promotion
        // rows.
        mHolder.date.setText("Expire " + promoRules.get(i).getExpireDate());
        // Both branches set the checkbox, because a recycled row would otherwise keep its previous
        // state. For example, a row reused from a checked rule shows unchecked when its new rule's
        // isChecked() is false.
        if (promoRules.get(i).isChecked()) {
            mHolder.checkBox.setChecked(true);
        } else {
            mHolder.checkBox.setChecked(false);
        }

        return view;
    }
}
