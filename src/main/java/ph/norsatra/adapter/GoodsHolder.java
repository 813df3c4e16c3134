/*
 * Looks up the picture, name, list price, price, stock and the remove and add buttons of a goods
 * row once, in the constructor. The view passed in must already be inflated from a layout that
 * holds all seven ids; findViewById returns null for any id that is missing.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ph.norsatra.R;

class GoodsHolder {

	ImageView picture;
	TextView name;
	TextView listPrice;
	TextView price;
	TextView stock;
	Button removeButton;
	Button addButton;

	GoodsHolder(View v) {
		picture = (ImageView) v.findViewById(R.id.iv_pic);
		name = (TextView) v.findViewById(R.id.tv_name);
		listPrice = (TextView) v.findViewById(R.id.tv_list_price);
		price = (TextView) v.findViewById(R.id.tv_price);
		stock = (TextView) v.findViewById(R.id.tv_stock);
		removeButton = (Button) v.findViewById(R.id.bt_remove);
		addButton = (Button) v.findViewById(R.id.bt_add);
	}

}
