/*
 * Caches the name text and state icon of a nested group row. bindCategory sets the name with fixed
 * padding, and setExpanded colors the name by expand state.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.entity.Category;

/** 父类的ViewHolder */
class PartnerGroupHolder {
    final PartnerCategoryAdapter adapter;
    TextView nameText;
    ImageView stateIcon;

    public PartnerGroupHolder(PartnerCategoryAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        nameText = (TextView)convertView.findViewById(R.id.childGroupTV);
        stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
    }


    /**
     * Open groups use lfetmenu_isexpanded and closed ones leftfragment_text; the parameter is a
     * boxed Boolean, so null would throw on booleanValue.
     */
    public void setExpanded(Boolean isExpanded)
    {
        if (isExpanded.booleanValue())
            nameText.setTextColor(adapter.context.getResources().getColor(R.color.lfetmenu_isexpanded));
        else
            nameText.setTextColor(adapter.context.getResources().getColor(R.color.leftfragment_text));

    }

    public void bindCategory(Category category)
    {
        nameText.setText(category.getCategoryName());
        // Padding is in pixels: 20 left, 10 top, 5 right, 10 bottom.
        nameText.setPadding(20, 10, 5, 10);
    }
}
