/*
 * Lets the user choose a payment method from AppContext's payment list. For the "IMF" pay code,
 * the user also chooses an installment plan parsed from AppContext's BDO message. onCreate loads
 * the payments, then initViews parses the plans, builds the grid and the plan popup, and wires the
 * listeners. Each selection change sets paymentName and posts a what-code to the handler, which
 * copies the name into one of three text views on the UI thread. Saving stores the selected
 * payment's toString text in AppContext, with an "installment" field added for IMF. The click then
 * passes to PaymentSubmitListener.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.PaymentAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.BDO;
import ph.norsatra.entity.Payment;
import ph.norsatra.views.BdoPopWindow;
import ph.norsatra.entity.MyGridView;

public class OrderPaymentActivity extends Activity implements OnClickListener {

	List<Payment> payments;
	TextView detailView;
	/**
	 * Shared scratch value: each listener sets it just before posting a message, and the handler
	 * reads it only when that message is processed.
	 */
	String paymentName;
	/**
	 * Defaults to the first plan's installment once bdoList parses, and is updated on each pick in
	 * the popup.
	 */
	String installment;
	private Dialog dialog = null;
	BdoPopWindow bdoPopWindow;
	LinearLayout bdoLayout;
	TextView bdoChooseView, bdoDetailView;
	List<BDO> bdoList;
	/**
	 * Payment method id of the last tapped grid item. It is null until the first tap, so saving
	 * before any tap never takes the IMF branch.
	 */
	String paymentCode;
	int selectedIndex = 0;
	/**
	 * what 1 writes paymentName into detailView. what 2 writes it into the installment detail
	 * view. what 3 writes it into the popup's anchor view and closes the popup.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				detailView.setText(paymentName);
			}
			if (msg.what == 2) {
				bdoDetailView.setText(paymentName);
			}
			if (msg.what == 3) {
				bdoChooseView.setText(paymentName);

				bdoPopWindow.dismiss();
			}
		}
	};

	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			bdoPopWindow.dismiss();

		}
	};

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			selectedIndex = position;

			// Position indexes bdoList, the same list the popup was built from.
			paymentName = bdoList.get(position).getInstallmentDesc();
			installment = bdoList.get(position).getInstallment();

			Message msg = new Message();
			msg.what = 3;
			handler.sendMessage(msg);


		}

	};

	private void initViews() {
		MyGridView gridView = (MyGridView) findViewById(R.id.gv_payments);
		detailView = (TextView) findViewById(R.id.tv_paymentdetail);
		detailView.setText("Please choose the method of payment.");
		Button saveButton = (Button) findViewById(R.id.btn_save);
		Button backButton = (Button) findViewById(R.id.bt_back);
		bdoLayout = (LinearLayout) findViewById(R.id.ll_bdo);
		bdoLayout.setVisibility(View.GONE);
		bdoChooseView = (TextView) findViewById(R.id.tv_bdo_choose);
		bdoChooseView.setOnClickListener(this);

		bdoDetailView = (TextView) findViewById(R.id.tv_bdo_paymentdetail);
		// Must be JSON with a "bdoList" array. Otherwise the exception is printed, bdoPopWindow
		// stays null, and setup continues with the grid below.
		String bdoMsg = AppContext.getInstance().getBdoMsg();


		bdoList = new ArrayList<BDO>();

		try {
			JSONObject bdoJson = new JSONObject(bdoMsg);
			JSONArray bdoArray = bdoJson.getJSONArray("bdoList");
			Gson gson = new Gson();
			for (int i = 0; i < bdoArray.length(); i++) {
				BDO bdo = new BDO();
				bdo = gson.fromJson(bdoArray.get(i).toString(), BDO.class);
				bdoList.add(bdo);
			}
			bdoPopWindow = new BdoPopWindow<BDO>(OrderPaymentActivity.this, bdoList, itemClickListener);
			bdoPopWindow.setOnDismissListener(dismissListener);
			bdoChooseView.setText(bdoList.get(0).getInstallmentDesc());
            installment = bdoList.get(0).getInstallment();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		gridView.setAdapter(new PaymentAdapter(OrderPaymentActivity.this,
				payments));
		// A transparent selector hides the default highlight; the selected state is kept in each
		// Payment's flag, set in the listener below.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// After this loop only the tapped position is marked selected.
				for (int i = 0; i < payments.size(); i++) {
					if (i == position) {
						payments.get(i).setSelected(true);
					} else {
						payments.get(i).setSelected(false);
					}
				}
				paymentCode = payments.get(position).getPaymentMethodId();
				String payCode = payments.get(position).getPayCode();
				// paymentName is set from bdoDetailView before message 2 is posted. The handler
				// runs later, so by then paymentName has been overwritten with the method name
				// below, and message 2 also writes that method name.
				if ("IMF".equals(payCode)) {
					bdoLayout.setVisibility(View.VISIBLE);
					paymentName = bdoDetailView.getText().toString();
					Message msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
				// Pay codes not named in either check leave the installment panel as it was.
				if ("ALL".equals(payCode) || "MAS".equals(payCode)
						|| "VSA".equals(payCode)) {
					bdoLayout.setVisibility(View.GONE);
				}
				paymentName = payments.get(position).getPayName();
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

				((PaymentAdapter) parent.getAdapter())
						.notifyDataSetInvalidated();

			}
		});
		// 保存选中的支付方式,返回上一层。

		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String paymentMsg = "";
				// If nothing is selected, paymentMsg stays empty and is saved that way.
				for (int i = 0; i < payments.size(); i++) {
					if (payments.get(i).isSelected()) {
						paymentMsg = payments.get(i).toString();
					}
				}
				// Every "}" is removed before the field is appended. For example, {"a":"1"} with
				// installment "6" becomes {"a":"1","installment":"6"}.
				if ("IMF".equals(paymentCode)) {
					paymentMsg = paymentMsg.replace("}", "");
					paymentMsg += "," + "\"" + "installment" + "\"" + ":"
							+ "\"" + installment + "\"" + "}";
				}
				AppContext.getInstance().savePayment(paymentMsg);
				new PaymentSubmitListener(OrderPaymentActivity.this).onClick(v);
			}
		});

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bdo_choose:
			// The popup is given the anchor view's width, then shown directly beneath it.
			bdoPopWindow.setWidth(bdoChooseView.getWidth());
			bdoPopWindow.showAsDropDown(bdoChooseView);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payment);
		// payments must be loaded before initViews, which builds the grid adapter from this list.
		payments = AppContext.getInstance().getPayments();

		initViews();
	}

}
