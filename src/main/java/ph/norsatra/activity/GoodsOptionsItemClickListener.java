/*
 * Handles a tap on a colour option. It highlights the tapped cell and resets the others, then
 * copies the option's info and name and, for value types "2" or "3", its value into the activity.
 * Finally it posts a message to the activity's handler whose what field tells whether size options
 * exist.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import ph.norsatra.R;
import ph.norsatra.entity.SkuOptionAndValues.optionValue;

class GoodsOptionsItemClickListener implements
	AdapterView.OnItemClickListener {

    final GoodsOptionsActivity activity;

    GoodsOptionsItemClickListener(GoodsOptionsActivity goodsoptionsactivity) {
		activity = goodsoptionsactivity;
	}

	@SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getChildAt can return null for an index with no child view, and those indexes are
        // skipped. The tapped cell is styled through the view argument itself.
        for (int i = 0; i < parent.getCount(); i++) {
            View v = parent.getChildAt(i);
            if (position == i) {
                view.setBackgroundResource(R.drawable.color_selected);
            } else if (v != null) {
                v.setBackgroundResource(R.drawable.color_normal);
            }
        }

        activity.colorInfo = ((optionValue) activity.colorOptions.get(position)).getSkuOptionInfo();
        activity.selectedColorName = ((optionValue) activity.colorOptions.get(position)).getSkuOptionValueName();
        activity.colorInfo = ((optionValue) activity.colorOptions.get(position)).getSkuOptionInfo();
        // The value type is read from the first option only, so that option decides for every
        // option in the list whether selectedColorValue is set.
        if (((optionValue) activity.colorOptions.get(0)).getSkuOptionValueType().equals("2")
                || ((optionValue) activity.colorOptions.get(0)).getSkuOptionValueType().equals("3")) {
            activity.selectedColorValue = ((optionValue) activity.colorOptions.get(position)).getSkuOptionValue();
        }

        Message msg = Message.obtain();
        msg.setData(new Bundle());
        // what is 0 when size options exist and 1 when there are none, and the attached bundle is
        // empty.
        if (activity.sizeOptions.size() != 0) {
            msg.what = 0;
        } else {
            msg.what = 1;
        }

        activity.handler.sendMessage(msg);
    }

}
