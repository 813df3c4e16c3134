/*
 * Handles a tap on a size option in GoodsOptionsActivity. It highlights the tapped cell, copies
 * the option's value, info and name onto the activity, and sends message 0 to the activity's
 * handler. Message 0 is the code ProductSkuHandler uses to look up the matching SKU.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;

/**
 * 规格选项选择
 */
class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsOptionsActivity activity;

	OptionItemClickListener(GoodsOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 明示(选择)选中项
		for (int i = 0; i < parent.getCount(); i++) {
			View v = parent.getChildAt(i);
			if (position == i) {
				view.setBackgroundResource(R.drawable.size_selected);
			} else {
				v.setBackgroundResource(R.drawable.size_normal);
			}
		}

		// The first option's value type applies to all options. For types "2" or "3", the tapped
		// option's value also becomes the colour value that drives the product image.
		if (activity.sizeOptions.get(0).getSkuOptionValueType().equals("2") || activity.sizeOptions.get(0).getSkuOptionValueType().equals("3")) {
			activity.selectedColorValue = activity.sizeOptions.get(position).getSkuOptionValue(); // 颜色val
		}
		activity.sizeInfo = activity.sizeOptions.get(position).getSkuOptionInfo();

		//选购尺码
		activity.selectedSizeValue = activity.sizeOptions.get(position).getSkuOptionValueName();
		parent.getItemAtPosition(position);
		Message msg = Message.obtain();
		Bundle b = new Bundle();
		msg.setData(b);
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}
}
