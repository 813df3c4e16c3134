/*
 * Shows a top bar titled "GC Number" and a number input; this activity handles the top bar's
 * clicks, and the confirm button is handed to GcNumberConfirmListener along with the activity.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import ph.norsatra.R;
import ph.norsatra.entity.PromoRule;
import ph.norsatra.views.TopLayout;
import ph.norsatra.views.TopLayoutListener;

public class GcNumberActivity extends Activity implements TopLayoutListener{
	EditText gcNumberEditText;
	private Button appleButton;
	PromoRule promoRule;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gc_number);
		TopLayout toplayout_gc_number = (TopLayout) findViewById(R.id.toplayout_gc_number);
		toplayout_gc_number.setTitle("GC Number");
		toplayout_gc_number.setViewOnclickLisneter(this);
		
		gcNumberEditText = (EditText) findViewById(R.id.et_gcnumber);
		appleButton = (Button) findViewById(R.id.btn_apple);
		appleButton.setOnClickListener(new GcNumberConfirmListener(this));
	}
	@Override
	public void onTopLayoutClick(int action) {
		switch (action) {
		case R.id.bt_left:
			finish();
			break;

		default:
			break;
		}
	}
}
