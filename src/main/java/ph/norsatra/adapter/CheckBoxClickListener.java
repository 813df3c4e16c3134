/*
 * Reports a tap on a row's check box. It first passes the row position and the box's new checked
 * state to the adapter's check listener. Only after that does it tell the all-checked listener
 * what isAllChecked returns, so any state the first listener updates is counted.
 */
package ph.norsatra.adapter;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements android.view.View.OnClickListener {

  final int position;
  final ReturnSkuAdapter adapter;

  CheckBoxClickListener(ReturnSkuAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v){
    if(v instanceof CheckBox){
      CheckBox checkBox = (CheckBox) v;
      this.adapter.checkListener.onCheckChanged(position, checkBox.isChecked());
      this.adapter.allCheckedListener.onAllChecked(adapter.isAllChecked());
    }
  }
}
