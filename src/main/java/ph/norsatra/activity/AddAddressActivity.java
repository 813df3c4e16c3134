/*
 * Collects a consignee's name, phone, street address and a three-level region, then checks the
 * form and builds the JSON for the save request. The region spinners are fed from the bundled
 * SQLite database. onCreate wires the spinners and buttons to listener classes that receive this
 * activity, and getRegions is the query for each level. validateInput gates the save, collectInput
 * disables the button and shows the loading dialog, getAddressJson and buildAddressJson produce
 * the request body, and showMessage forwards a server message to the handler.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.RegionAdapter;
import ph.norsatra.entity.Poisition;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.manager.DatabaseManager;
import ph.norsatra.utils.LoadingDialog;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ClearEditText;

/**
 * Adds an address: with extra "addAddress" true it is the checkout consignee, otherwise a new
 * shipping address. Regions come from the bundled position.db in three levels.
 */
public class AddAddressActivity extends Activity {

	/**
	 * Set once in onCreate from the launching intent.
	 */
	Boolean isAddAddress;

	/**
	 * submitButton is assigned the same button as saveButton.
	 */
	Button backButton, saveButton, submitButton;

	ClearEditText firstNameEdit, lastNameEdit, mobileEdit, addressEdit;

	/**
	 * The region, province and city levels sit in the spinners whose ids say province, city and
	 * district respectively.
	 */
	private Spinner regionListView;
	Spinner provinceListView, cityListView;

	private ToggleButton defaultToggle;

	List<Poisition> regions, provinces, cities;

	RegionAdapter provinceAdapter, cityAdapter;

	/**
	 * regionId stays null until something assigns it, and validateInput refuses the form while it
	 * is.
	 */
	String regionId, regionName, districtName;

	/**
	 * Both fields point to the same dialog once collectInput has run.
	 */
	Dialog loadingDialog, progressDialog;

	Handler handler = new AddAddressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		isAddAddress = getIntent().getBooleanExtra("addAddress", false);

		backButton = (Button) findViewById(R.id.btn_back);
		saveButton = (Button) findViewById(R.id.btn_save);
		submitButton = saveButton;
		firstNameEdit = (ClearEditText) findViewById(R.id.et_first_name);
		lastNameEdit = (ClearEditText) findViewById(R.id.et_last_name);
		mobileEdit = (ClearEditText) findViewById(R.id.et_mobile_number);
		addressEdit = (ClearEditText) findViewById(R.id.et_complete_address);
		regionListView = (Spinner) findViewById(R.id.spinner_province);
		provinceListView = (Spinner) findViewById(R.id.spinner_city);
		cityListView = (Spinner) findViewById(R.id.spinner_district);
		defaultToggle = (ToggleButton) findViewById(R.id.mTogBtn);
		findViewById(R.id.iv_orderaddress).setVisibility(View.GONE);
		// The checkout consignee has no default flag.
		if (isAddAddress)
			defaultToggle.setVisibility(View.GONE);

		// Only the top level is loaded here; no lower level is queried in onCreate.
		regions = getRegions("Fir");
		regionListView.setAdapter(new RegionAdapter(this, regions));

		backButton.setOnClickListener(new AddAddressBackListener(this));
		saveButton.setOnClickListener(new AddAddressSaveListener(this));
		regionListView.setOnItemSelectedListener(new RegionSelectedListener(this));
		provinceListView.setOnItemSelectedListener(new AddressSpinnerListener(this));
		cityListView.setOnItemSelectedListener(new AddAddressRegionSelectedListener(this));
	}

	/** "Fir" lists the top level (regionType 2), any other value the children of that region. */
	final List<Poisition> getRegions(String parentId) {
		// init runs on every query, before the shared instance opens the database file by name.
		DatabaseManager.init(getApplication());
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase("position.db");
		List<Poisition> list = new ArrayList<Poisition>();
		Cursor cursor;
		// The test uses String.equals, so it is case-sensitive and parentId must not be null.
		if (parentId.equals("Fir"))
			cursor = db.rawQuery("select * from address where regionType = ? order by regionName", new String[] { "2" });
		else
			cursor = db.rawQuery("select * from address where parentRegionId = ? order by regionName", new String[] { parentId });
		while (cursor.moveToNext()) {
			Poisition poisition = new Poisition();
			// Columns are read by index: 1 is the id, 2 the type, 3 the name, 4 the parent id and
			// 5 the path, and column 0 is not read. Any change to the table's column order breaks
			// this mapping.
			poisition.setRegionId(cursor.getString(1));
			poisition.setParentRegionId(cursor.getString(4));
			poisition.setRegionName(cursor.getString(3));
			poisition.setRegionType(cursor.getString(2));
			poisition.setRegionPath(cursor.getString(5));
			list.add(poisition);
		}
		// The cursor is closed after the loop. A query with no rows yields an empty list.
		cursor.close();
		return list;
	}

	final boolean validateInput() {
		boolean valid = false;
		String first = firstNameEdit.getText().toString().trim();
		String last = lastNameEdit.getText().toString().trim();
		// Names are trimmed first, so "  Al " counts as 2 characters and passes the length test
		// while "A" fails. The checks run in field order and only the first failure is shown.
		if (!Utils.isNameValid(first) || first.length() > 32 || first.length() < 2)
			ToastUtils.showToastLong("First Name must be 2 to 32 characters and not contain special characters or number.");
		else if (!Utils.isNameValid(last) || last.length() > 32 || last.length() < 2)
			ToastUtils.showToastLong("Last Name must be 2 to 32 characters and not contain special characters or number.");
		else if (TextUtils.isEmpty(mobileEdit.getText().toString().trim()))
			ToastUtils.showToastLong("Phone Number is required");
		else if (!Utils.isPhoneNumber(mobileEdit.getText().toString().trim()))
			ToastUtils.showToastLong("Invalidated Phone Number");
		else if (TextUtils.isEmpty(addressEdit.getText().toString().trim()))
			ToastUtils.showToastLong("Complete address cannot be empty");
		else if (regionId == null)
			ToastUtils.showToastLong("Please complete the address");
		else
			valid = true;
		// True only when every check passed.
		return valid;
	}

	/** Called before the save task: shows the loading dialog that the task and handler dismiss. */
	final void collectInput() {
		// The button is disabled so a second tap cannot start another save while one runs.
		submitButton.setEnabled(false);
		loadingDialog = LoadingDialog.createLoadingDialog(this, "Loading...");
		progressDialog = loadingDialog;
		loadingDialog.show();
	}

	/** The new consignee as an Address JSON. */
	final String getAddressJson() {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("firstname", firstNameEdit.getText().toString().trim());
			jsonObject.put("lastname", lastNameEdit.getText().toString().trim());
			jsonObject.put("address", addressEdit.getText().toString().trim());
			jsonObject.put("telephone", mobileEdit.getText().toString().trim());
			jsonObject.put("regionId", regionId);
			// regionFullName joins regionName and districtName with one space. For example,
			// "North" and "Central" give "North Central".
			jsonObject.put("regionFullName", regionName + " " + districtName);
			json = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null if building the JSON threw.
		return json;
	}

	/** The "jsonAddress" of saveShippingAddressUrl. */
	final String buildAddressJson() {
		String json = null;
		try {
			// Starts from the consignee JSON and adds the fields that only the shipping-address
			// save needs.
			JSONObject jsonObject = new JSONObject(getAddressJson());
			// As in the other address forms, a checked toggle sends "0".
			jsonObject.put("isDefaultShippingAddress", defaultToggle.isChecked() ? "0" : "1");
			// A fixed zip value, not taken from the form.
			jsonObject.put("zip", "2222");
			// The address is saved under the current user id from AppConfig.
			jsonObject.put("appuserId", AppConfig.getUserId());
			jsonObject.put("addressType", "1");
			json = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** Posts the server's message to the handler (case 0). */
	final void showMessage(String text) {
		// Message.obtain takes a pooled Message rather than allocating a new one.
		Message msg = Message.obtain();
		msg.what = 0;
		Bundle b = new Bundle();
		b.putString("msg", text);
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
