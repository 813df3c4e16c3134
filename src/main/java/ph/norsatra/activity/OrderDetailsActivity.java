/*
 * Shows a single order, passed in as the serializable "order" extra, and lets the user act on it.
 * initViews fills the header from that MyOrders object, wires the buttons and starts an
 * OrderDetailsLoadTask. bindDetail parses the JSON detail into an OrdersDetail and uses it to fill
 * prices, customer, address and items. It also collects cancel reasons and decides which action
 * buttons appear. Action clicks start an OrderDetailsActionTask with a URL from AppConfig. Picking
 * a cancel reason in the ListPopWindow sends that reason along with the cancel URL. showConfirm
 * and showCancel carry bindDetail's result into onClick.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.CartAdapter;
import ph.norsatra.entity.ListPopWindow;
import ph.norsatra.entity.ListPopWindow.OnBottomTextviewClickListener;
import ph.norsatra.entity.ListPopWindow.OnPopItemClickListener;
import ph.norsatra.entity.MyOrders;
import ph.norsatra.entity.OrdersDetail;
import ph.norsatra.entity.OrdersSku;
import ph.norsatra.entity.PopBean;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.MoneyFormat;

public class OrderDetailsActivity extends Activity implements OnClickListener, OnBottomTextviewClickListener, OnPopItemClickListener {
	private ListView orderList;
	private TextView orderSummaryView, subPriceView, itemPriceView,
			shippingPriceView, paymentView, totalPriceView, usernameView,
			phoneView, addressView, giftCardView, discountValueView,discountView,
			productInfoView;
	/**
	 * stateUpButton shows either Confirm or Cancel Order; payButton (bt_state_down) triggers the
	 * pay action.
	 */
	private Button payButton, stateUpButton, backButton;
	MyOrders order;
	ImageView progressBar;
	private LinearLayout detailLayout ;
	ScrollView scrollView;
	private RelativeLayout trackingLayout;
	private int loadCount = 0;
	/**
	 * These stay null until bindDetail sets them. onClick compares them with Boolean.TRUE, so a
	 * tap before the details load does nothing instead of unboxing null.
	 */
	private Boolean showPay, showConfirm, showCancel;
	private Dialog dialog = null;
	private ListPopWindow popWindow;

	List<OrdersSku> orderSkus;
	/**
	 * Filled by bindDetail and shown in the cancel popup; the position passed to onPopItemClick
	 * indexes this list.
	 */
	List<PopBean> cancelReasons = new ArrayList<PopBean>();

	@SuppressLint("NewApi")
	private void initViews() {
		detailLayout = (LinearLayout) findViewById(R.id.ll_orderdetail);
		scrollView = (ScrollView) findViewById(R.id.sl_orderdetail);
		TextView orderIdView = (TextView) findViewById(R.id.tv_orderid);
		orderIdView.setText(order.getOrderNo());
		TextView placeTimeView = (TextView) findViewById(R.id.tv_placetime);
		placeTimeView.setText(order.getCreateTime());
		TextView stateView = (TextView) findViewById(R.id.tv_state);
		stateView.setText(order.getStatusValue());

		// 几个主要按钮
		stateUpButton = (Button) findViewById(R.id.bt_state_up);
		stateUpButton.setOnClickListener(this);
		payButton = (Button) findViewById(R.id.bt_state_down);
		payButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);

		orderSummaryView = (TextView) findViewById(R.id.tv_order_summary);
		subPriceView = (TextView) findViewById(R.id.tv_subprice);
		orderList = (ListView) findViewById(R.id.lv_orderlist);
		orderList.setEnabled(false);
		shippingPriceView = (TextView) findViewById(R.id.tv_shippingprice);
		giftCardView = (TextView) findViewById(R.id.tv_giftcard);
		paymentView = (TextView) findViewById(R.id.tv_payment);
		totalPriceView = (TextView) findViewById(R.id.tv_totalprice);
		itemPriceView = (TextView) findViewById(R.id.tv_itemprice);
		usernameView = (TextView) findViewById(R.id.tv_username);
		phoneView = (TextView) findViewById(R.id.tv_phonenumber);
		addressView = (TextView) findViewById(R.id.tv_adddress);

		this.discountView = (TextView) findViewById(R.id.tv_discount);
		discountValueView = (TextView) findViewById(R.id.tv_discount_value);
		productInfoView = (TextView) findViewById(R.id.tv_product_information);
		progressBar = (ImageView) findViewById(R.id.orderdetails_progressBar);
		trackingLayout = (RelativeLayout) findViewById(R.id.rl_tracking);
		trackingLayout.setOnClickListener(this);

		// 异步加载数据
		new OrderDetailsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		// order must be set before initViews, which reads it at once to fill the header.
		order = (MyOrders) getIntent().getSerializableExtra("order");
		initViews();
	}

	/**
	 * Any exception while parsing or filling views is printed and stops filling at that point. The
	 * adapter and item listener below are still set, with orderSkus possibly still null.
	 */
	final void bindDetail(String data) {
		try {
			JSONObject responseJson = new JSONObject(data);
			Gson gson = new Gson();
			OrdersDetail orderDetail = new OrdersDetail();
			// Gson maps the whole payload; the separate JSONObject is used only to read the
			// cancelReasonMsg array.
			orderDetail = gson.fromJson(data.toString(), OrdersDetail.class);

			if (orderDetail.isShowTracking() == false) {
				trackingLayout.setVisibility(View.GONE);
			}
			JSONArray cancelReasonMsg = responseJson
					.getJSONArray("cancelReasonMsg");
			if (cancelReasonMsg.length() != 0) {
				for (int i = 0; i < cancelReasonMsg.length(); i++) {
					// Each reason string becomes a PopBean whose second argument is 0.
					PopBean cancelReason = new PopBean(cancelReasonMsg.get(i)
							.toString(), 0);
					cancelReasons.add(cancelReason);
				}
			}
			// The empty list is replaced at once by the detail's own list.
			orderSkus = new ArrayList<OrdersSku>();
			orderSkus = orderDetail.getOrderSkus();

			paymentView.setText(orderDetail.getPaymentTypeDesc());
			itemPriceView.setText(MoneyFormat.formatAmount(orderDetail
					.getTotalAmount()));
			usernameView.setText(orderDetail.getCustomerUsername());
			phoneView.setText(orderDetail.getPhoneNumber());
			addressView.setText(orderDetail.getRegionAddress() + "\n"
					+ orderDetail.getOrderAddress());
			orderSummaryView.setText("Order SubTotal("
					+ orderSkus.size() + " items) ");
			productInfoView.setText(orderDetail.getSellerShopName());
			subPriceView.setText(MoneyFormat.formatAmount(orderDetail
					.getProductCost()));
			// The discount string is parsed as a float: "0" or "0.00" hides both discount views. A
			// non-numeric value throws NumberFormatException, which the catch below handles, so
			// the fields after this point stay unset.
			if(Float.parseFloat(orderDetail.getDiscount()) == 0.0f){
				this.discountValueView.setVisibility(View.GONE);
				this.discountView.setVisibility(View.GONE);
			}
			else {this.discountValueView.setText("- " + MoneyFormat.formatAmount( orderDetail.getDiscount()));}
			shippingPriceView.setText(MoneyFormat.formatAmount(orderDetail
					.getShippingCost()));
			giftCardView.setText("- "
					+ MoneyFormat.formatAmount(orderDetail
							.getGiftCertificatePaid()));
			totalPriceView.setText(MoneyFormat.formatAmount(orderDetail
					.getTotalAmount()));
			showPay = orderDetail.isShowPayButton();
			showConfirm = orderDetail.isShowConfirmButton();
			showCancel = orderDetail.isShowCancelButton();

			if (showPay) {
				payButton.setVisibility(View.VISIBLE);
			} else {
				payButton.setVisibility(View.GONE);
			}
			// When both confirm and cancel are set, the later setText wins and the button reads
			// Cancel Order. This matches onClick, which checks showCancel first.
			if (showConfirm) {
				stateUpButton.setText("Confirm");
			}
			if (showCancel) {
				stateUpButton.setText("Cancel Order");
			}

			// The if-branch is empty: the button stays visible only when confirm or cancel
			// applies.
			if (showConfirm || showCancel);
			else {
				stateUpButton.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		orderList.setAdapter(new CartAdapter(OrderDetailsActivity.this,
				orderSkus));
		orderList.setOnItemClickListener(new OrderDetailsItemClickListener(this));
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bt_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.rl_tracking:
			Intent trackingIntent = new Intent(OrderDetailsActivity.this,
					OrderTrackingActivity.class);
			trackingIntent.putExtra("orderNo", order.getOrderNo());
			trackingIntent.putExtra("mainOrder", order.getMainOrder());
			startActivity(trackingIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.bt_state_down:
			// The pay action posts the checkout-success URL through the same action task used for
			// confirm and cancel.
			String buyPay = AppConfig.getInstance().checkoutSuccessUrl;
			new OrderDetailsActionTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { buyPay });
			break;
		case R.id.bt_state_up:
			// Cancel takes priority over confirm, mirroring the label chosen in bindDetail.
			if (Boolean.TRUE.equals(showCancel)) {
				popWindow = new ListPopWindow(this, this, this, detailLayout,
						cancelReasons, "Cancel", "Please Select");
				popWindow.showAtLocation(detailLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else if (Boolean.TRUE.equals(showConfirm)) {
				String buyConfirm = AppConfig.getInstance().confirmOrderUrl;
				new OrderDetailsActionTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { buyConfirm });
			}
			break;
		// Opens the address picker in modify mode and closes this screen. Control then falls
		// through to default, which only breaks.
		case R.id.tv_addressedit:
			Intent orderAddressIntent = new Intent(OrderDetailsActivity.this, OrderAddressActivity.class);
			orderAddressIntent.putExtra("modify", true);
			startActivity(orderAddressIntent);
			finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		default:
			break;

		}
	}

	// pop点击每一项后
	@Override
	public void onPopItemClick(View v, int position) {

		// The chosen reason's title goes to the action task as its second argument, after the
		// cancel URL.
		String selectedReason = cancelReasons.get(position).getTitle();
		String buyReason = AppConfig.getInstance().cancelOrderUrl;
		new OrderDetailsActionTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { buyReason,
				selectedReason });
	}

	@Override
	public void onBottomClick() {
		// popWindow is created and shown only in the cancel branch of onClick, so this callback
		// from that popup finds it set.
		popWindow.dismiss();
	}

}
