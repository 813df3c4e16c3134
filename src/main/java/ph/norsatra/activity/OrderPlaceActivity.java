/*
 * Shows the order review screen before payment: it reads the checkout JSON and the cart checkout
 * body held by AppContext, and fills the payment, price, address, discount and item views from
 * them. onCreate must load both strings before initViews, because initViews ends by calling
 * initData, which parses them. A gift certificate choice comes back either through
 * onActivityResult from SelectGcActivity or as a PromoRule posted on EventBus. Both paths start
 * GiftCardTask with a promo code, an amount and a way. Submitting starts PlaceOrderTask and shows
 * a loading indicator.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.GoodsAdapter2;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.CheckoutModel;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.PromoRule;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.MoneyFormat;

public class OrderPlaceActivity extends Activity implements View.OnClickListener {
	private Button btnBack;
	private Button btnSubmit;
	private TextView tvSubtotal;
	private TextView tvSubPrice;
	TextView tvShippingCost;
	TextView tvApply;
    String checkoutInfo;
    private String cartCheckoutBody;
    /**
     * Set in onActivityResult from the promoRule extra; it stays null when that extra is absent.
     */
    private PromoRule promoRule;
	private ListView lvOrderList;
	private List<Goods> goodsList;
	private TextView tvPaymentEdit;
	private TextView tvAddress;
	private TextView tvAddressEdit;
	private ImageView ivRightIcon;
	private TextView tvPayment;
	private TextView tvDiscountValue;
	private TextView tvDiscount;
   /**
    * Rules parsed from the cart checkout body. Their count decides whether promo code mode is
    * used, and it feeds the "GCs available" label.
    */
   JSONArray promoRuleList;
	TextView etGiftCard;
	// true when no gift certificates are available and a promo code is entered instead
	private boolean promoCodeMode;

	TextView tvTotalPrice;
	private ImageView progressBar;
	/**
	 * Certificate number from the checkout model, passed on to SelectGcActivity as
	 * use_giftCertificateNo.
	 */
	String giftCertificateNo;
	public static boolean isDebug = false;
	private Dialog dialog = null;
    TextView tvBankFeeValue;

	String orderResult;

	private void initViews() {
		// btnback
		btnBack = (Button) findViewById(R.id.bt_back);
		btnBack.setOnClickListener(this);
		// subtotal
		tvSubtotal = (TextView) findViewById(R.id.tv_subtotal);
		// subtotal price
		tvSubPrice = (TextView) findViewById(R.id.tv_subprice);
		// shipping
		tvShippingCost = (TextView) findViewById(R.id.tv_shippingcost);
		// apply
		tvApply = (TextView) findViewById(R.id.tv_apply);
		// giftcard
		etGiftCard = (EditText) findViewById(R.id.et_giftcard);
		tvApply.setOnClickListener(this);
		// topaynow
		tvTotalPrice = (TextView) findViewById(R.id.tv_totalprice);
		// paymentedit
		tvPaymentEdit = (TextView) findViewById(R.id.tv_paymentedit);
		tvPaymentEdit.setOnClickListener(this);
		// address
		tvAddress = (TextView) findViewById(R.id.tv_address);
		// addressedit
		tvAddressEdit = (TextView) findViewById(R.id.tv_addressedit);
		tvAddressEdit.setOnClickListener(this);
		lvOrderList = (ListView) findViewById(R.id.lv_orderlist);
		// submit
		btnSubmit = (Button) findViewById(R.id.btn_submit0);
		btnSubmit.setOnClickListener(this);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		// paymentname
		tvPayment = (TextView) findViewById(R.id.tv_payment);
		tvDiscountValue = (TextView) findViewById(R.id.tv_discountvalue);
		tvDiscount = (TextView) findViewById(R.id.tv_discount);
		tvBankFeeValue = (TextView) findViewById(R.id.tv_bankfeevalue);
		ivRightIcon = (ImageView) findViewById(R.id.right_icon);
		// initData runs last because it writes into the views looked up above.
		initData();
	}

	/**
	 * Every field is read with getString/getJSONArray, which throw on a missing key; the catch
	 * then skips the rest, so one absent key leaves later views unset; goodsList falls back to empty.
	 */
	private void initData() {
		try {
			Gson gson = new Gson();
			JSONObject jo0 = new JSONObject(checkoutInfo.toString());
			CheckoutModel op = new CheckoutModel();
			// The same JSON is mapped a second time with Gson, here only to read the gift
			// certificate fields used further down.
			op = gson.fromJson(checkoutInfo.toString(), CheckoutModel.class);
			tvPayment.setText(jo0.getString("paymentMethodName"));
			tvShippingCost.setText(MoneyFormat.formatPeso(jo0.getString("shippingCost")));
			tvBankFeeValue.setText(MoneyFormat.formatPeso(jo0.getString("tax")));
			tvTotalPrice.setText(MoneyFormat.formatPeso(jo0.getString("totalAmoutTest")));
			// The names use get rather than getString, so any JSON value type is printed in its
			// string form. The first line is name and phone; region and street go on a second
			// line.
			tvAddress.setText(jo0.get("firstName") + " " + jo0.get("lastName") + " "
					+ jo0.getString("telephone") + "\n"
					+ jo0.getString("regionFullName") + " "
					+ jo0.getString("address"));

			JSONObject jsonObject2 = new JSONObject(jo0.getString("shoppingcart"));

			tvDiscountValue.setText("- " + MoneyFormat.formatPeso(jsonObject2.getString("discount")));
			JSONObject jsonObject = new JSONObject(jo0.toString()).getJSONObject("shoppingcart");
			JSONArray array = jsonObject.getJSONArray("itemList");
			goodsList = new ArrayList<Goods>();
			for (int i = 0; i < array.length(); i++) {
				Goods obj = new Goods();
				JSONObject o = array.getJSONObject(i);
				obj = gson.fromJson(o.toString(), Goods.class);
				goodsList.add(obj);
			}

			// Counts list entries, not quantities: an itemList of 3 entries gives "SubTotal(3)
			// items".
			tvSubtotal.setText("SubTotal(" + array.length() + ") items");

			
			tvSubPrice.setText(MoneyFormat.formatPeso(jsonObject
					.getString("totalAmount")));
			JSONObject gc = new JSONObject(cartCheckoutBody);
			this.promoRuleList = gc.getJSONArray("promoRuleList");
			new ArrayList<JSONObject>();
			// An empty rule list hides the gift card field and switches the apply button to promo
			// code entry. onClick then sends that entry to GcNumberActivity.
			if (this.promoRuleList == null || 0 == this.promoRuleList.length()) {
				this.etGiftCard.setVisibility(View.GONE);
				this.tvApply.setText("Promo Coder");
				this.tvApply.setEnabled(true);
				this.promoCodeMode = true;
			} else {
				this.etGiftCard.setText("1 GC selected");
				// The minus sign is added before formatting, so a paid total of 200 reaches
				// formatPeso as "-200".
				this.tvApply.setText(MoneyFormat.formatPeso("-"
						+ op.getGiftCertificatePaidTotal()));
				this.giftCertificateNo = op.getGiftCertificateNo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even after a parse failure; the adapter then receives whatever goodsList holds,
		// or an empty list if none was parsed.
		if (goodsList == null) {
			goodsList = new ArrayList<Goods>();
		}
		lvOrderList.setAdapter(new GoodsAdapter2(this, goodsList));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a result code of 0 that carries data is acted on. A returned rule passes its code,
		// amount and way to GiftCardTask. No rule resets the labels and runs the task with three
		// empty strings.
		switch (resultCode) {
			case 0:
				if(data != null){
					this.promoRule = (PromoRule) data
							.getSerializableExtra("promoRule");
					if (this.promoRule != null) {
						String promoCode = this.promoRule.getPromoCode();
						String canUseGcAmount = this.promoRule.getCanUseGcAmount();
						String useGcWay = this.promoRule.getUseGcWay();

						new GiftCardTask(this)
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR, promoCode,
										canUseGcAmount, useGcWay);
					}else {
						// The label counts the rules that initData parsed, so 4 rules give "4 GCs
						// available".
						this.etGiftCard.setText(promoRuleList.length()+" GCs available");
						this.tvApply.setText("unused");
						new GiftCardTask(this)
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, "","","");
					}
				
				}
				break;
			default:
				break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {

		switch (view.getId()) {
			default :
				return;
			// Back also resets the app's current tab to 0 before the slide-out animation.
			case R.id.bt_back :
				this.finish();
				AppContext.getInstance().setCurrentTab(0);

				this.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				return;
			// Address and payment edits finish this screen. The next visit therefore builds a new
			// instance, which re-reads the checkout data from AppContext in onCreate.
			case R.id.tv_addressedit :
				Intent addressIntent = new Intent(this, OrderAddressActivity.class);
				addressIntent.putExtra("modify", true);
				startActivity(addressIntent);
				this.finish();
				this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				return;
			case R.id.tv_apply :
				// Gift certificate mode waits for a result on request code 0 in onActivityResult.
				// Promo code mode opens GcNumberActivity without asking for a result.
				if (!this.promoCodeMode) {
					Intent selectGcIntent = new Intent(this,
							SelectGcActivity.class);
					selectGcIntent.putExtra("cart_checkout_body", this.cartCheckoutBody);
					selectGcIntent.putExtra("use_giftCertificateNo", this.giftCertificateNo);
					startActivityForResult(selectGcIntent, 0);
					this.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else {
					Intent gcNumberIntent = new Intent(this,
							GcNumberActivity.class);
					startActivity(gcNumberIntent);
					this.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
				return;
			case R.id.tv_paymentedit :
				startActivity(new Intent(this, OrderPaymentActivity.class));
				this.finish();
				this.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				return;
			case R.id.btn_submit0 :
				// The order is placed off the main thread, and the loading indicator is shown
				// right after the task is queued.
				new PlaceOrderTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
				CommonUtils.showLoading(this, true);
				return;
		}

	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_order_placeorder);
        // Both strings must be loaded before initViews, which parses them through initData.
        checkoutInfo=AppContext.getInstance().getCheckoutInfo();
		
		cartCheckoutBody = AppContext.getInstance().getCartCheckoutBody();
		initViews();
		// Registration comes after the views exist, since events start GiftCardTask for this
		// screen; onDestroy unregisters it.
		EventBus.getDefault()
		.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault()
		.unregister(this);
	}

	/**
	 * Receives a PromoRule posted on EventBus, delivered on the main thread. Unlike
	 * onActivityResult, it sends an empty amount and passes only the code and the way.
	 */
	public void onEventMainThread(PromoRule rule) {
		String id = rule.getPromoCode();		
		
		String g = rule.getUseGcWay();
		new GiftCardTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, id,
						"", g);
	}

}
