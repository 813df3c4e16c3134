/*
 * Lets the user pick one of the addresses held by the application-wide AppContext for an order and
 * save it. onCreate builds the views and reads the "modify" and "addAddress" intent extras.
 * onStart then fills the list through refreshAddressList or loadAddressList. Both preselect the
 * entry whose region id matches the "regionId" in AppContext's region message, and both post a
 * message that hides the progress image. Taps on the list move the highlighted row and
 * selectedAddress together. The save button stores selectedAddress in AppContext, then passes the
 * click to OrderAddressNextClickListener.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.AddressAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Address;
import ph.norsatra.entity.CustomHeigtLV;

public class OrderAddressActivity extends Activity {

	private CustomHeigtLV addressListView;
	Button addAddressButton, saveButton;
	AddressAdapter addressAdapter;
	/**
	 * Address the save button stores. onStart resets it to a new blank Address each time, so it
	 * stays blank unless a region match or a list tap replaces it.
	 */
	Address selectedAddress;
	/**
	 * Both flags are read from the intent extras in onCreate. Bundle.getBoolean returns false for
	 * an absent key, so a caller that sets only "modify" runs only refreshAddressList.
	 */
	Boolean modify = false;
	Boolean addAddress = false;
	// 加载对话框
	ImageView progressBar;
	/**
	 * Placed in msg.what, but the handler ignores what and hides the progress image for any
	 * message it gets.
	 */
	private int loadedMessage = 1;
	// 异步加载数据
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
		}
	};
	List<Address> addresses = new ArrayList<Address>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_address);
		initViews();
		modify = getIntent().getExtras().getBoolean("modify");
		addAddress = getIntent().getExtras().getBoolean("addAddress");
	}

	@Override
	protected void onStart() {
		super.onStart();
		selectedAddress = new Address();
		// If both flags are true the list is built twice, and the second adapter replaces the
		// first.
		if (modify) {
			refreshAddressList();

		}
		if (addAddress) {
			loadAddressList();
		}
	}

	/**
	 * Same steps as refreshAddressList, except that the region match and the progress message are
	 * skipped when AppContext returns no address list; the adapter is still built with that list.
	 */
	private void loadAddressList() {
		addresses = AppContext.getInstance().getAddresses();
		addressAdapter = new AddressAdapter(OrderAddressActivity.this,
				addresses);
		addressListView.setAdapter(addressAdapter);
		if (addresses != null) {
			try {
				String regionMsg = AppContext.getInstance().getRegionMsg();
				// A region message that is not JSON, or that lacks "regionId", throws
				// JSONException. The exception is printed, preselection is skipped, and the
				// progress image is still hidden below.
				JSONObject regionfromJson = new JSONObject(regionMsg);
				String regionId = regionfromJson.getString("regionId");
				List<Address> regionlist = AppContext.getInstance().getAddresses();
				// Every match overwrites the selected position and selectedAddress, so the last
				// match wins; e.g. with region ids [A, B, A] and regionId A, position 2 ends
				// selected.
				for (int i = 0; i < regionlist.size(); i++) {
					String RegionId = regionlist.get(i).getRegionId();
					if (regionId.equals(RegionId)) {
						addressAdapter.setSelectedPosition(i);
						addressAdapter.notifyDataSetInvalidated();
						selectedAddress = regionlist.get(i);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Message msg = new Message();
			msg.what = loadedMessage;
			handler.sendMessage(msg);
		}

	}

	/**
	 * Runs the region match with no null check on the address list, unlike loadAddressList.
	 */
	private void refreshAddressList() {
		addresses = AppContext.getInstance().getAddresses();
		addressAdapter = new AddressAdapter(OrderAddressActivity.this,
				addresses);
		addressListView.setAdapter(addressAdapter);
		try {
			String regionMsg = AppContext.getInstance().getRegionMsg();
			JSONObject regionfromJson = new JSONObject(regionMsg);
			String regionId = regionfromJson.getString("regionId");
			List<Address> regionlist = AppContext.getInstance().getAddresses();
			for (int i = 0; i < regionlist.size(); i++) {
				String RegionId = regionlist.get(i).getRegionId();
				if (regionId.equals(RegionId)) {
					addressAdapter.setSelectedPosition(i);
					addressAdapter.notifyDataSetInvalidated();
					selectedAddress = regionlist.get(i);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = loadedMessage;
		handler.sendMessage(msg);
	}

	private void initViews() {
		addressListView = (CustomHeigtLV) findViewById(R.id.lv_address);
		progressBar = (ImageView) findViewById(R.id.progressBar_orderaddress);
		saveButton = (Button) findViewById(R.id.btn_save);
		Button backButton = (Button) findViewById(R.id.bt_back);
		addAddressButton = (Button) findViewById(R.id.btn_addaddress);

		// Nothing in this class makes this button visible again, so its click listener below runs
		// only if the view is shown some other way.
		addAddressButton.setVisibility(View.GONE);

		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The address is saved before delegating, so the next-step listener finds the
				// chosen address in AppContext.
				AppContext.getInstance().saveOrderAddress(selectedAddress);
				new OrderAddressNextClickListener(OrderAddressActivity.this).onClick(v);
			}
		});

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});

		addAddressButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(OrderAddressActivity.this,
						AddAddressActivity.class));
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		addressListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				addressAdapter.setSelectedPosition(position);
				addressAdapter.notifyDataSetInvalidated();
				// Reads from the addresses field, which is the list last given to the adapter, so
				// the position maps to the row that was tapped.
				selectedAddress = addresses.get(position);
			}
		});
	}

}
