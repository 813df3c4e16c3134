/*
 * Success screen after a return request, with three buttons that each close it.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

/**
 * Shown after a return request was submitted: on to the returns list or back to shopping.
 */
public class Return_SussActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_succ);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.bt_toreturn).setOnClickListener(this);
		findViewById(R.id.bt_tobuy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button falls to the default branch, so it only closes the screen.
		switch (v.getId()) {
		case R.id.bt_toreturn:
			startActivity(new Intent(this, ReturnActivity.class));
			break;
		case R.id.bt_tobuy:
			// Tab 0 is selected on the shared AppContext before MainActivity starts, so the main
			// screen opens on that tab.
			AppContext.getInstance().setCurrentTab(0);
			startActivity(new Intent(this, MainActivity.class));
			break;
		default:
			break;
		}
		// Every click ends here, so this screen does not stay on the back stack after a choice.
		finish();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
