/*
 * Forwards each spinner selection to the address screen's handler as message what=4, with the
 * chosen position under key "p". The handler, not this listener, decides what changes.
 */
package ph.norsatra.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

//点击事件
class AddressSpinnerListener implements AdapterView.OnItemSelectedListener {

	final  AddAddressActivity activity;


	AddressSpinnerListener(AddAddressActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position,
							   long id) {
		Message msg = Message.obtain();
		msg.what = 4;
		Bundle b = new Bundle();
		b.putInt("p", position);
		msg.setData(b);
		activity.handler.sendMessage(msg);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}


}
