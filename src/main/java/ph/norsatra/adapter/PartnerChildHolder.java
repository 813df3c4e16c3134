/*
 * Caches the views of a nested child row and sets the row's name text with fixed pixel padding.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.R;

/** 子类的ViewHolder */
class PartnerChildHolder {
    final PartnerCategoryAdapter adapter;
    private TextView nameText;
    private ImageView stateIcon;

    public PartnerChildHolder(PartnerCategoryAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        nameText = (TextView)convertView.findViewById(R.id.childChildTV);
        stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
    }

    public void setName(String name)
    {
        nameText.setText(name);
        // Padding is applied again on every bind: 20 left, 10 top, 5 right, 10 bottom pixels.
        nameText.setPadding(20, 10, 5, 10);
    }
}
