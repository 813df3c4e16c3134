/*
 * Edits a return address: the name and phone are prefilled from an Address extra, and the region
 * is picked from three linked spinners. onCreate reads the "address" and "is_pickup" extras before
 * initViews, because initViews uses both. queryRegions reads rows from the local position.db: the
 * key "Fir" gives the top level, and any other value gives the children of that region id. The
 * city and district spinners start with the children of the first province and of its first city.
 * validateInput and buildAddressJson are package-private finals for the save listener, and
 * buildAddressJson reads the regionId and region name fields, which must hold the current
 * selection.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ph.norsatra.R;
import ph.norsatra.adapter.RegionAdapter;
import ph.norsatra.entity.Address;
import ph.norsatra.entity.Poisition;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.manager.DatabaseManager;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ClearEditText;

/**
 *
 * 退货地址编辑
 *
 */
public class ReturnAddressActivity extends Activity {
    private View viewsContainer;
    /** 收货人名字*/
    ClearEditText firstNameField;
    /** 收货人姓氏*/
    ClearEditText lastNameField;
    /** 收货人联系方式*/
    ClearEditText phoneField;
    /** 收货地址*/
    ClearEditText addressField;
    /** 返回按钮*/
    private Button backButton;
    /** 保存按钮*/
    Button saveButton;

    /** 省*/
    private Spinner provinceSpinner;
    /** 市*/
    Spinner citySpinner;
    /** 区*/
    Spinner districtSpinner;

    /** 区域数据库对象*/
    private SQLiteDatabase positionDb;
    private RegionAdapter provinceAdapter;
    RegionAdapter cityAdapter;
    RegionAdapter districtAdapter;

    /** 设置默认开关*/
    private ToggleButton defaultToggle;

    /**
     * Rows behind each spinner; each is replaced by a new query result.
     */
    List<Poisition> provinces,cities,districts;

    /**
     * Selection state used by buildAddressJson; a null districtName leaves the district out of
     * regionFullName.
     */
    String provinceName,cityName,districtName,regionId;

    /**
     * Must be non-null: initViews reads its names and phone directly.
     */
    Address address;

    private Boolean flag=false;

    /**
     * Taken from the intent's "is_pickup" extra, default false; it changes only the top-level
     * query.
     */
    private boolean isPickup;

    /** 区域列表的查询*/
    final List<Poisition> queryRegions(String s) {
        // init and openDatabase run on every call, and positionDb is overwritten with whatever
        // openDatabase returns.
        DatabaseManager.init(getApplication());
        positionDb = DatabaseManager.getInstance().openDatabase("position.db");
        List<Poisition> list = new ArrayList();
        Cursor cursor;
        // "Fir" is a key for the top level; any other string is treated as a parent region id.
        if (s.equals("Fir"))
            if (isPickup) {
                // In pickup mode the top level is the single row whose regionId is "104083".
                cursor = positionDb.rawQuery("select * from address where regionId = ?", new String[] {
                        "104083"
                });
            } else {
                // Otherwise the top level is every row with regionType "2".
                cursor = positionDb.rawQuery("select * from address where regionType = ?", new String[] {"2" });
            }
        else
            cursor = positionDb.rawQuery("select * from address where parentRegionId = ?", new String[] { s });
        // select * makes the column indexes depend on the table's column order: 1 regionId, 2
        // regionType, 3 regionName, 4 parentRegionId, 5 regionPath.
        while (cursor.moveToNext()) {
            Poisition poisition = new Poisition();
            poisition.setRegionId(cursor.getString(1));
            poisition.setParentRegionId(cursor.getString(4));
            poisition.setRegionName(cursor.getString(3));
            poisition.setRegionType(cursor.getString(2));

            poisition.setRegionPath(cursor.getString(5));
            list.add(poisition);
        }
        // Empty list when no rows match.
        return  list;
    }

    /** 初始化view*/
    private void initViews() {
        backButton = (Button) findViewById(R.id.btn_back);
        saveButton = (Button) findViewById(R.id.btn_save);
        firstNameField = (ClearEditText) findViewById(R.id.et_first_name);

        // Throws NullPointerException if the activity was started without an "address" extra.
        firstNameField.setText(address.getFirstname());
        lastNameField = (ClearEditText) findViewById(R.id.et_last_name);
        lastNameField.setText(address.getLastname());

        phoneField = (ClearEditText) findViewById(R.id.et_mobile_number);
        phoneField.setText(address.getTelephone());

        // Unlike the names and phone, the address line is not prefilled.
        addressField = (ClearEditText) findViewById(R.id.et_complete_address);

        provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
        citySpinner = (Spinner) findViewById(R.id.spinner_city);
        districtSpinner = (Spinner) findViewById(R.id.spinner_district);
        defaultToggle = (ToggleButton) findViewById(R.id.mTogBtn);
        viewsContainer = findViewById(R.id.views);

        provinces = queryRegions("Fir");
        provinceAdapter = new RegionAdapter(this, provinces);
        provinceSpinner.setAdapter(provinceAdapter);

        // Runs the top-level query again instead of using provinces; get(0) throws
        // IndexOutOfBoundsException if no top-level rows exist.
        cities = queryRegions(queryRegions("Fir").get(0).getRegionId());
        cityAdapter = new RegionAdapter(this, cities);
        citySpinner.setAdapter(cityAdapter);

        // Three more queries: first province, then its first city, then that city's children. An
        // empty city list throws here.
        districts = queryRegions(queryRegions(queryRegions("Fir").get(0).getRegionId()).get(0).getRegionId());
        districtAdapter = new RegionAdapter(this, districts);
        districtSpinner.setAdapter(districtAdapter);

            ImageView delButton = (ImageView) findViewById(R.id.iv_orderaddress);
            // The delete icon is always hidden on this page.
            delButton.setVisibility(View.GONE);
    }

    /** 初始化按钮*/
    private void bindListeners() {
        backButton.setOnClickListener(new AddressBackClickListener(this));
        saveButton.setOnClickListener(new SaveAddressClickListener(this));
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
        citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
        // All three spinners report selections to listeners that are given this activity.
        districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));
    }

    /** 保存地址合法性检查*/
    final boolean validateInput() {
        // Checks run in this order: first name, last name, phone empty, phone format, address
        // empty. Only the first failure shows a toast.
        boolean valid = false;
        // Same rule as registration: isNameValid and a trimmed length of 2 to 32, so "A" fails and
        // "Al" passes the length test.
        if (!Utils.isNameValid(firstNameField.getText().toString().trim()) || firstNameField.getText().toString().trim().length() > 32 || firstNameField.getText().toString().trim().length() < 2) {
            ToastUtils.showToastLong("First Name must be 2 to 32 characters and not contain special characters or number.");
        } else if (!Utils.isNameValid( lastNameField.getText().toString().trim()) || lastNameField.getText().toString().trim().length() > 32 || lastNameField.getText().toString().trim().length() < 2) {
            ToastUtils.showToastLong("Last Name must be 2 to 32 characters and not contain special characters or number.");
        } else if (TextUtils.isEmpty(phoneField.getText().toString().trim()))
            ToastUtils.showToastLong("Phone Number is required");
        else if (!Utils.isPhoneNumber(phoneField.getText().toString().trim()))
            ToastUtils.showToastLong("Invalidated Phone Number");
        else if (TextUtils.isEmpty(addressField.getText().toString().trim()))
            ToastUtils.showToastLong("Complete address cannot be empty");
        else {
            // Reached only when every check passed.
            valid = true;
        }
        return  valid;
    }

    /** 地址提交的Json*/
    final String buildAddressJson() {
        // Stays null if a JSONException is thrown, so callers can receive null.
        String requestJson = null;
        try {
            JSONObject jsonObject=new JSONObject();
            // org.json's put with a null value removes the key, so a null regionId leaves
            // "regionId" out.
            jsonObject.put("regionId", this.regionId);
            jsonObject.put("address", this.addressField.getText().toString().trim());
            // A checked toggle sends "0" and an unchecked toggle sends "1".
            if(defaultToggle.isChecked())
                jsonObject.put("isDefaultShippingAddress", "0");
            else
                jsonObject.put("isDefaultShippingAddress", "1");
            jsonObject.put("firstname", this.firstNameField.getText().toString().trim());
            jsonObject.put("lastname",this.lastNameField.getText().toString().trim());
            jsonObject.put("telephone", this.phoneField.getText().toString().trim());
            // zip and addressType are fixed values, not taken from the form.
            jsonObject.put("zip","2222");
            jsonObject.put("appuserId", AppConfig.getUserId());
            jsonObject.put("addressType", "1");

            // With "A", "B" and "C" the full name is "A B C"; with a null district it is "A B". A
            // null province or city is concatenated as "null".
            if (districtName != null)
                jsonObject.put("regionFullName", provinceName + " " + cityName + " " + districtName);
            else
                jsonObject.put("regionFullName", provinceName + " " + cityName);

            requestJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  requestJson;
    }

    /** 地址创建的handler*/
    Handler handler = new AddressHandler(this);
    /** activity提示对话框（加载框）*/
    Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Both extras are read before initViews, which needs address and isPickup.
        address = (Address) getIntent().getSerializableExtra("address");
        isPickup = getIntent().getBooleanExtra("is_pickup", false);
        initViews();
        bindListeners();
    }
}
