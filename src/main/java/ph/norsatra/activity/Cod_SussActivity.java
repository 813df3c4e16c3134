/*
 * Confirmation screen after an order is placed. It shows the order number and email from the
 * launching intent. One button goes back to MainActivity on tab 0, and the other opens
 * OrdersActivity; both finish this screen.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;

public class Cod_SussActivity extends Activity implements
		OnClickListener {		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cod_succ);
		// getExtras() returns null when the intent carries no extras, and this line would then
		// throw. Both values are read before bindViews, which builds the texts from them.
		orderNo=getIntent().getExtras().getString("orderNo");
		email=getIntent().getExtras().getString("email");
		bindViews();
	}

	private TextView orderIdText,noteText;
	private Button toBuyButton,toOrderButton;
	private String orderNo;
	private String email;
	
	
	private void bindViews() {
		orderIdText = (TextView) findViewById(R.id.tv_orderid);
		// For example, orderNo "1234" shows "Your order with the number #1234 has been
		// successfully registered."
		orderIdText.setText("Your order with the number #"+orderNo+" has been successfully registered.");
		noteText = (TextView) findViewById(R.id.tv_note);
		noteText.setText("Your will receive an email confirmation with the order "
				+ "details shortly at "+email);
		toBuyButton = (Button) findViewById(R.id.bt_tobuy);
		toBuyButton.setOnClickListener(this);
		toOrderButton = (Button) findViewById(R.id.bt_toorder);
		toOrderButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_tobuy:
			Intent i = new Intent(Cod_SussActivity.this,MainActivity.class);
			// The tab is set before MainActivity starts, so it opens on the first tab.
			AppContext.getInstance().setCurrentTab(0);
			startActivity(i);
			this.finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.bt_toorder:
			this.startActivity(new Intent(this, OrdersActivity.class));
			this.finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
		
	}
	
}
