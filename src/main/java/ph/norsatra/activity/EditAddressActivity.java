/*
 * Edits a saved shipping address. onCreate takes the ShippingAddress from the intent and keeps its
 * region id, then builds the views and spinners, attaches the listeners and fills the name, phone
 * and address fields. The province, city and district spinners are fed from the local position.db
 * region table through queryRegions. The saved region id is walked up its parent links to pick the
 * province to select. Region names and the chosen region id are held in fields that validateInput
 * and buildAddressJson read. Those methods and showLoading are package-visible, so the
 * same-package listener classes that receive this activity can reach them.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.RegionAdapter;
import ph.norsatra.entity.Poisition;
import ph.norsatra.entity.ShippingAddress;
import ph.norsatra.manager.DatabaseManager;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.LoadingDialog;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ClearEditText;

public class EditAddressActivity extends Activity {
	/**
	 * Read from the "shippingAddr" intent extra in onCreate; it supplies the region id, the
	 * address id and the text prefilled into the edit fields.
	 */
	private ShippingAddress shippingAddress;

	private String addressId;

	private Button backButton;

	private Button saveButton;

	private ClearEditText firstNameEditText;

	private ClearEditText lastNameEditText;

	private ClearEditText mobileNumberEditText;

	private ClearEditText completeAddressEditText;

	private Spinner provinceSpinner;

	/** 市的列表 */
	Spinner citySpinner;

	/** 区域列表 */
	Spinner districtSpinner;

	private RegionAdapter provinceAdapter;

	RegionAdapter cityAdapter;

	RegionAdapter districtAdapter;

	/** 保存选择的区域ID */
	String selectedRegionId;

	/**
	 * provinceName, cityName and districtName are joined with single spaces into regionFullName by
	 * buildAddressJson; validateInput also checks districtName.
	 */
	String provinceName;

	String cityName;

	String districtName;

	/**
	 * Region id of the address being edited, taken as the lowest level; initViews climbs two
	 * parent links from it to reach the province.
	 */
	String originalRegionId;

	private String provinceRegionId;

	String cityRegionId;

	Boolean isAddressLoaded;

	Boolean isRegionLoaded;

	private int provinceIndex = 0;

	private int cityIndex = 0;

	private int districtIndex = 0;

	/**
	 * Holds at most one dialog, because showLoading dismisses any earlier one before creating a
	 * new one.
	 */
	Dialog loadingDialog = null;

	private View contentView;

	/** 主查询数据库连接对象 */
	private SQLiteDatabase database;
	
	List<Poisition> cityList;
	List<Poisition> districtList;

	/**
	 * 根据父地区ID查询地区相关信息
	 * */
	final List<Poisition> queryRegions(String parentId) {
		// Every lookup re-initialises the manager and reopens position.db, leaving the handle in
		// the database field.
		DatabaseManager.init(getApplication());
		database = DatabaseManager.getInstance().openDatabase("position.db");
		List<Poisition> list = new ArrayList<Poisition>();
		Cursor cursor;
		// The "Fir" sentinel selects the top level by regionType "2" instead of a parent id; any
		// other value matches parentRegionId. Rows come back sorted by regionName, and an
		// unmatched id yields an empty list.
		if (parentId.equals("Fir"))
			cursor = database
					.rawQuery(
							"select * from " + "address" + " where regionType = ? order by regionName", new String[]{"2"});
		else
			cursor = database.rawQuery(
					"select * from " + "address" + " where parentRegionId = ? order by regionName",
					new String[]{parentId});
		// Columns are read by position: 1 id, 2 type, 3 name, 4 parent id, 5 path; column 0 is not
		// read, so a change in the table's column order shifts every field.
		while (cursor.moveToNext()) {
			Poisition poisition = new Poisition();
			poisition.setRegionId(cursor.getString(1));
			poisition.setParentRegionId(cursor.getString(4));
			poisition.setRegionName(cursor.getString(3));
			poisition.setRegionType(cursor.getString(2));
			poisition.setRegionPath(cursor.getString(5));
			list.add(poisition);
		}
		cursor.close();
		return list;
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		saveButton = (Button) findViewById(R.id.btn_save);

		firstNameEditText = (ClearEditText) findViewById(R.id.et_first_name);
		lastNameEditText = (ClearEditText) findViewById(R.id.et_last_name);
		mobileNumberEditText = (ClearEditText) findViewById(R.id.et_mobile_number);
		completeAddressEditText = (ClearEditText) findViewById(R.id.et_complete_address);
		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		citySpinner = (Spinner) findViewById(R.id.spinner_city);
		districtSpinner = (Spinner) findViewById(R.id.spinner_district);

		contentView = findViewById(R.id.views);

		/* 第一次加载省(假设有一级分类为省、市、区三级)行政区域列表 */
		List<Poisition> provinces = new ArrayList<Poisition>();
		provinces = queryRegions("Fir");
		provinceAdapter = new RegionAdapter(this, provinces);
		provinceSpinner.setAdapter(provinceAdapter);
		
		// Two parent hops: the saved region's parent is the city and the city's parent is the
		// province. Both rows must exist in position.db, since findRegionById returns null for an
		// unknown id.
		cityRegionId = findRegionById(originalRegionId).getParentRegionId();
		provinceRegionId = findRegionById(cityRegionId).getParentRegionId();
		
		// The loop does not break, so if two provinces share the id the later one stays selected;
		// with no match the spinner keeps its default position.
		for (int i = 0; i < provinces.size(); i++) {
			if (provinceRegionId.equals(
					provinces.get(i).getRegionId())) {
				provinceSpinner.setSelection(i);
			}
		}
		
		cityList = queryRegions(
				queryRegions("Fir").get(0).getRegionId());
		cityAdapter = new RegionAdapter(EditAddressActivity.this, cityList);
		citySpinner.setAdapter(cityAdapter);

		districtList = queryRegions(cityList.get(0).getRegionId());
		districtAdapter = new RegionAdapter(EditAddressActivity.this, districtList);
		districtSpinner.setAdapter(districtAdapter);
		

	}
	
	/**
	 * Fetches the single row whose regionId matches, mapping columns exactly as queryRegions does,
	 * and returns null when no row matches.
	 */
	private Poisition findRegionById(String regionId) {
		DatabaseManager.init(getApplication());
		database = DatabaseManager.getInstance().openDatabase("position.db");
		Poisition poisition = null;
		Cursor cursor;
			cursor = database
					.rawQuery(
							"select * from " + "address" + " where regionId = ? order by regionName", new String[]{regionId});
		
		if(cursor.moveToNext()){
			poisition = new Poisition();
			poisition.setRegionId(cursor.getString(1));
			poisition.setParentRegionId(cursor.getString(4));
			poisition.setRegionName(cursor.getString(3));
			poisition.setRegionType(cursor.getString(2));
			poisition.setRegionPath(cursor.getString(5));
		} else {
			 cursor.close();
		}
		
		return poisition;
	}

	/**
	 * Must run after initViews, because every listener is attached to a view that initViews looks
	 * up; each listener gets this activity to read and update its fields.
	 */
	private void setListeners() {
		backButton.setOnClickListener(new EditAddressCloseListener(this));

		/* 保存按钮 */
		saveButton.setOnClickListener(new EditAddressSaveListener(this));

		provinceSpinner
				.setOnItemSelectedListener(new EditAddressProvinceSelectedListener(
						this));

		citySpinner.setOnItemSelectedListener(new EditAddressCitySelectedListener(
				this));

		districtSpinner.setOnItemSelectedListener(new EditAddressDistrictSelectedListener(
				this));
	}

	/**
	 * Dismissing and clearing the old dialog first keeps repeated calls from stacking several
	 * loading dialogs.
	 */
	final void showLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = LoadingDialog.createLoadingDialog(this, "Loading...");
		loadingDialog.show();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows one long toast and
	 * leaves the result false. Names are trimmed before the length test, so "  Jo " counts as 2
	 * characters and passes, while "J" fails.
	 */
	final boolean validateInput() {
		boolean flag = false;
		if (!Utils.isNameValid(firstNameEditText.getText().toString().trim())
				|| !(firstNameEditText.getText().toString().trim().length() <= 32 &&
						firstNameEditText.getText().toString().trim().length() >=2))
			ToastUtils
					.showToastLong("First Name must be 2 to 32 characters and not contain special characters or number.");
		else if (!Utils.isNameValid(lastNameEditText.getText().toString().trim())
				|| !(lastNameEditText.getText().toString().trim().length() <= 32
				&& lastNameEditText.getText().toString().trim().length() >=2))
			ToastUtils
					.showToastLong("Last Name must be 2 to 32 characters and not contain special characters or number.");
		else if (TextUtils.isEmpty(mobileNumberEditText.getText().toString()
				.trim()))
			ToastUtils.showToastLong("Phone Number is required");
		else if (!Utils.isPhoneNumber(mobileNumberEditText.getText().toString()
				.trim()))
			ToastUtils.showToastLong("Invalidated Phone Number");
		else if (TextUtils.isEmpty(completeAddressEditText.getText().toString()
				.trim()))
			ToastUtils.showToastLong("Complete address is required");
		else if (districtName.equals("null"))
			ToastUtils.showToastLong("Please complete the address");
		else
			flag = true;
		return flag;
	}

	/**
	 * Builds the save request body from the edit fields and the region fields. The default-address
	 * flag, zip and address type are fixed literals, and a JSONException leaves the result null.
	 */
	final String buildAddressJson() {
		String str = null;
		try {
			JSONObject shippJson = new JSONObject();
			shippJson.put("regionId", selectedRegionId);
			shippJson.put("address", completeAddressEditText.getText()
					.toString().trim());
			shippJson.put("isDefaultShippingAddress", "0");
			shippJson.put("addressId", addressId);
			shippJson.put("firstname", firstNameEditText.getText().toString()
					.trim());
			shippJson.put("lastname", lastNameEditText.getText().toString()
					.trim());
			shippJson.put("zip", "2222");
			shippJson.put("telephone", mobileNumberEditText.getText().toString()
					.trim());
			shippJson.put("appuserId", AppConfig.getUserId());
			shippJson.put("addressType", "1");
			// With provinceName "P", cityName "C" and districtName "D" the value is "P C D".
			shippJson.put(
					"regionFullName",
					provinceName + " "
							+ cityName + " "
							+ districtName);
			str = shippJson.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		shippingAddress = (ShippingAddress) getIntent().getSerializableExtra(
				"shippingAddr");

		// Set before initViews, because initViews derives the city and province from this id.
		originalRegionId = shippingAddress.getRegionId();
		isAddressLoaded = true;
		isRegionLoaded = true;
		// initViews comes before setListeners so that the buttons and spinners exist when
		// listeners are attached.
		initViews();
		setListeners();

		addressId = shippingAddress.getAddressId();
		shippingAddress.getRegionFullName().split(",");
		
		// The fields are filled after the listeners are attached, taking their values straight
		// from the passed address.
		firstNameEditText.setText(shippingAddress.getFirstname());
		lastNameEditText.setText(shippingAddress.getLastname());
		mobileNumberEditText.setText(shippingAddress.getTelephone());
		completeAddressEditText.setText(shippingAddress.getAddress());
	}
}
