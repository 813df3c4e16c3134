/*
 * Collects a return's shipping details: a courier from a list loaded by ShippingMethodLoadTask, a
 * tracking number, a fee and one photo. The courier view and the submit button share one
 * ShipmentsClickListener. The photo grid's single slot is replaced by the first path from the
 * picker's result, and validateForm checks the fields before submission.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.SuggestionPicAdapter;
import ph.norsatra.entity.ShippingMethod;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.views.LoadingDialog;

/**
 * Shipment bill of a return (extra "grfOrderId"): courier, tracking number, shipping fee and one
 * photo, uploaded by ShipmentsClickListener.
 */
public class ShipmentsBillActivity extends Activity {
	String grfOrderId;
	List<ShippingMethod> shippingMethods;
	LoadingDialog loadingDialog;
	/**
	 * The courier choice; it is empty until one is picked, and validateForm refuses the form while
	 * it is.
	 */
	String expressCompany;
	TextView companyText;
	EditText expressNoInput, shippingFeeInput;
	ImageView progressBar;
	View suggestionScroll;
	/**
	 * The grid's backing list, with one slot that holds "" until a photo is picked.
	 */
	ArrayList<String> picPaths = new ArrayList<String>();
	/**
	 * The picker's full result; only its first path is shown.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Set to 1 when a photo is picked in onActivityResult.
	 */
	int uploadedCount = 0;
	SuggestionPicAdapter picAdapter;
	AdapterView.OnItemClickListener picClickListener = new PicItemClickListener(this);
	PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipments_bill);
		grfOrderId = getIntent().getStringExtra("grfOrderId");
		View.OnClickListener clickListener = new ShipmentsClickListener(this);
		companyText = (TextView) findViewById(R.id.tv_company);
		companyText.setOnClickListener(clickListener);
		expressNoInput = (EditText) findViewById(R.id.et_express_no);
		shippingFeeInput = (EditText) findViewById(R.id.et_shipping_fee);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		// The submit button is disabled while an upload runs.
		suggestionScroll = findViewById(R.id.btn_submit);
		suggestionScroll.setOnClickListener(clickListener);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		// One empty slot: the single photo read on submit.
		picPaths.add("");
		picAdapter = new SuggestionPicAdapter(this, picPaths);
		picAdapter.setOnPicDeleteListener(new PicAdapterCallback(this));
		GridView picGrid = (GridView) findViewById(R.id.gv_add_pic);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new PicGridItemClickListener(this));
		// Couriers load on the thread pool while the form is already showing.
		new ShippingMethodLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 0 with RESULT_OK and data is handled, so a cancelled picker changes
		// nothing.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("select_result");
			// An empty result leaves the previous photo in place.
			if (paths != null && paths.size() > 0) {
				selectedPaths = paths;
				// Each pick replaces slot 0, so a second pick overwrites the first photo.
				picPaths.set(0, paths.get(0));
				uploadedCount = 1;
				picAdapter.notifyDataSetChanged();
			}
		}
	}

	final boolean validateForm() {
		// Checks run in the order courier, tracking number, fee; the first failure shows its toast
		// and stops the checks.
		if (TextUtils.isEmpty(expressCompany)) {
			ToastUtils.showToastLong("Please choose a courier");
			return false;
		}
		if (TextUtils.isEmpty(expressNoInput.getText().toString().trim())) {
			ToastUtils.showToastLong("Please input the tracking number");
			return false;
		}
		try {
			// The fee must parse as a BigDecimal: "120.50" and "1e3" pass, while "" and "12a"
			// throw NumberFormatException and are refused. The photo is not checked here.
			new BigDecimal(shippingFeeInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			ToastUtils.showToastLong("Please input a correct shipping fee");
			return false;
		}
		return true;
	}
}
