/*
 * Submits the selected cart products for checkout and routes the user by the reply code. The
 * background step posts the user id, the cart id that LoadCartTask stored in fragment.label, the
 * token, a device id and the caller's product selection. On the main thread, codes 20001/20010
 * show a dialog whose buttons both reload the cart, and 10001/50001 clear the login flag and open
 * login. Code "1" stores the checkout body, model, payment methods, addresses and the
 * cash-on-delivery flag in AppContext, then opens the next screen. The progress animation runs
 * from onPreExecute until the reply is handled or parsing fails.
 */
package ph.norsatra.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.activity.AddAddressActivity;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.activity.OrderPaymentActivity;
import ph.norsatra.activity.OrderPlaceActivity;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Address;
import ph.norsatra.entity.Checkout;
import ph.norsatra.entity.Payment;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.views.ConfirmDialogBuilder2;

class CheckoutTask extends AsyncTask<String, Integer, String> {
	final CartFragment fragment;
    /**
     * Set from the body's "model" object on a successful checkout; its firstName and
     * paymentMethodId values choose the next screen.
     */
    private JSONObject checkoutModel;
	/**
	 * Raw paymentMethodList array from the last successful reply; filtered copies go to
	 * fragment.payments.
	 */
	private JSONArray paymentMethods;

	CheckoutTask(CartFragment fragment) {
		this.fragment = fragment;
	}

	Gson gson = new Gson();

	protected String requestCheckout(String... params) {
		AppConfig.getInstance();
		String checkoutUrl = AppConfig.getInstance().checkoutUrl;

		List<NameValuePair> mList = new ArrayList<NameValuePair>();
		mList.add(new BasicNameValuePair("userId", ph.norsatra.manager.AppConfig.getUserId()));
		mList.add(new BasicNameValuePair("cartId", fragment.label));
		mList.add(new BasicNameValuePair("token", ph.norsatra.manager.AppConfig.getToken()));
		mList.add(new BasicNameValuePair("appKey", Utils
				.getDeviceId(fragment.getActivity())));
		mList.add(new BasicNameValuePair("deviceType", "2"));
		// params[0] is sent unchanged as selectedProducts; this task does not build or check that
		// value.
		mList.add(new BasicNameValuePair("selectedProducts", params[0]));
		String result = Utils.AsyncHttps(fragment.getActivity(), checkoutUrl,
				mList);
		return result;
	}

	/**
	 * Runs on the main thread. Any parse failure is caught below, which stops the progress
	 * animation and shows a toast.
	 */
	protected void handleCheckoutResult(String result) {
		super.onPostExecute(result);

		try {
			JSONObject jsonObject = new JSONObject(result);
			// Each branch re-reads "code" from the same object; a reply without it throws and
			// lands in the catch.
			if (jsonObject.getString("code").equals("20001")
					|| jsonObject.getString("code").equals("20010")) {
				ConfirmDialogBuilder2 dialogBuilder = new ConfirmDialogBuilder2(
						fragment.getActivity());
				// HTML tags are stripped from the server message before it is shown.
				dialogBuilder.setMessage(Utils.delHTMLTag(jsonObject
						.getString("msg")));
				dialogBuilder.setPositiveButton("Get it",
						new GetItRetryListener(this));

				dialogBuilder.setNegativeButton("取消",
						new CancelRetryListener(this));
				Dialog dialog = dialogBuilder.create();
				dialog.show();
			} else if (jsonObject.getString("code").equals("10001")
					|| jsonObject.getString("code").equals("50001")) {
				ph.norsatra.manager.AppConfig.setIsLogin(false);
				Intent intent2 = new Intent(fragment.getActivity(),
						LoginActivity.class);
				fragment.startActivity(intent2);
				fragment.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			} else if (jsonObject.getString("code").equals("1")) {
				JSONObject jsonDataObject = new JSONObject(result)
						.getJSONObject("body");
				Gson gson = new Gson();
				Checkout checkout = new Checkout();
				// Stores the whole body and, next, the model as JSON text in AppContext before the
				// navigation below.
				AppContext.getInstance().setCheckoutBody(jsonDataObject.toString());
				
				String gsonString = new JSONObject(jsonDataObject.toString())
				        .getString("model");
				AppContext.getInstance().setCheckoutModel(gsonString);
				paymentMethods = new JSONObject(jsonDataObject.toString())
                        .getJSONArray("paymentMethodList");
				 
				// 保存支付渠道
                fragment.payments = new ArrayList<>();

                for (int a = 0; a < paymentMethods.length(); a++) {
                    JSONObject dataObj = paymentMethods.getJSONObject(a);
                    Payment payment = new Payment();
                    payment = gson.fromJson(dataObj.toString(),
                            Payment.class);
                    // 跳过 id 为 3 和 19 的支付方式
                    if (payment.getPaymentMethodId().equals("3") || payment.getPaymentMethodId().equals("19")) {
                        
                    	continue;
                    }
                    // Only kept methods reach fragment.payments and AppContext; the raw array
                    // stays in paymentMethods.
                    fragment.payments.add(payment);
                }
                
                AppContext.getInstance().setPayments(fragment.payments);
				checkoutModel = jsonDataObject
						.getJSONObject("model");
                // An empty firstName in the model sends the user to AddAddressActivity; any other
                // value loads the address list and opens an order screen.
                String addressId = checkoutModel.getString("firstName");
                String paymentMethodId = checkoutModel.getString("paymentMethodId");
                if (!addressId.equals("")) {
                    JSONArray dataArray = jsonDataObject.getJSONArray("addressList");
					// Clearing first keeps the stored addresses equal to this reply's addressList
					// rather than appending to an earlier one.
					AppContext.getInstance().getAddresses().clear();
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject dataObj = dataArray.getJSONObject(i);
						Address address = new Address();
						address = gson.fromJson(dataObj.toString(),
								Address.class);
						AppContext.getInstance().addAddress(address);
					}
					// A model paymentMethodId of "3" opens OrderPaymentActivity and every other
					// value opens OrderPlaceActivity, both with the same slide transition.
					if (paymentMethodId.equals("3")) {
                        Intent orderIntent = new Intent(fragment.getActivity(), OrderPaymentActivity.class);
                        fragment.startActivity(orderIntent);
                        fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
                                R.anim.out_to_left);
                    } else {
                        Intent orderIntent = new Intent(fragment.getActivity(), OrderPlaceActivity.class);
                        fragment.startActivity(orderIntent);
                        fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
                                R.anim.out_to_left);
                    }
				} else {

					Intent orderIntent = new Intent(fragment.getActivity(),
							AddAddressActivity.class);
					// The addAddress extra is set to true; this path starts the activity without
					// the slide transition used by the other branches.
					orderIntent.putExtra("addAddress", true);

					fragment.startActivity(orderIntent);
				}
				// Read after navigation has started. A missing key throws into the catch, which
				// stops the animation.
				Boolean isAllowCashOnDelivery = jsonDataObject
						.getJSONObject("model").getBoolean(
								"isAllowCashOnDelivery");
				AppContext.getInstance().setAllowCashOnDelivery(isAllowCashOnDelivery);
			} else {
				// Any other code only shows the server's msg as a long toast.
				ToastUtils.showToastLong(jsonObject.getString("msg"));
			}
			CommonUtils.setAnimationPlaying(fragment.progressBar, false);
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.setAnimationPlaying(fragment.progressBar, false);
			ToastUtils.showToastLong("Checkout failed, please try again");
		}
	}

    @Override
    protected String doInBackground(String... params) {
        return requestCheckout(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCheckoutResult(result);
    }
    
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		CommonUtils.setAnimationPlaying(fragment.progressBar, true);
	}

}
