/*
 * Collects brand, price range and category filters for a partner's goods and hands them back to
 * the caller. Each row opens a picker for a result, and onActivityResult tells the pickers apart
 * by result code: 100 for brand, 200 for price, 300 for category. Every choice is mirrored into
 * six PrefsHelper keys, which onCreate clears on entry and reset clears again. Apply returns
 * result code 100 with the brand name and price bounds as extras. brandId and the category fields
 * are only written to the preferences.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.utils.PrefsHelper;

public class PartnerFilterActivity extends Activity implements View.OnClickListener {
	private Button btnBack;
	private Button btnApply;
	private LinearLayout llBrand;
	private LinearLayout llPrice;
	private LinearLayout llCategory;
	private TextView tvReset;
	private TextView tvBrand;
	private TextView tvPrice;
	private TextView tvCategory;

    /**
     * Passed in by the caller and forwarded unchanged to the brand and category pickers.
     */
    private String partnerId;
    private String productCategoryId;
    private String partnerName;
    /**
     * Unlike the fields below, brandId has no starting value, so it is null until a brand is
     * chosen or reset runs.
     */
    private String brandId;
	private String brandName = "";
	private String category = "";
	private String categoryId = "";
	private String minPrice = "";
	private String maxPrice = "";
	/**
	 * Request codes sent with each picker; onActivityResult ignores them and matches the result
	 * code instead.
	 */
	private int priceRequestCode = 200;
	private int brandRequestCode = 100;
	private int categoryRequestCode = 300;

	private void initViews() {
		btnBack = (Button) findViewById(R.id.btn_back);
		tvReset = (TextView) findViewById(R.id.tv_reset);
		btnApply = (Button) findViewById(R.id.btn_apply);
		llCategory = (LinearLayout) findViewById(R.id.ll_gategory);
		llBrand = (LinearLayout) findViewById(R.id.ll_brand);
		llPrice = (LinearLayout) findViewById(R.id.ll_price);
		tvCategory = (TextView) findViewById(R.id.tv_gategory);
		tvBrand = (TextView) findViewById(R.id.tv_brand);
		tvPrice = (TextView) findViewById(R.id.tv_price);
	}

	private void initListeners() {
		btnBack.setOnClickListener(this);
		tvReset.setOnClickListener(this);
		btnApply.setOnClickListener(this);
		llBrand.setOnClickListener(this);
		llPrice.setOnClickListener(this);
		llCategory.setOnClickListener(this);
	}

	@Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // The branches key on the result code, and PartnerBrandsActivity returns 100. A result
        // matching none of them still rewrites the six keys below with the current field values.
        if (arg1 == 100) {
            brandId = arg2.getExtras().getString("brandId");
            brandName = arg2.getExtras().getString("brandName");
            tvBrand.setText(brandName);
        }
        if (arg1 == 200) {
            minPrice = arg2.getExtras().getString("min");
            maxPrice = arg2.getExtras().getString("max");
            // The two bounds are joined by "--", so min "100" and max "500" give "100--500".
            tvPrice.setText(minPrice + "--" + maxPrice);
        }
        if (arg1 == 300) {
            category = arg2.getExtras().getString("gategory");
            categoryId = arg2.getExtras().getString("gategoryId");
            tvCategory.setText(category);
        }
        // After any picker returns, the preferences are rewritten to mirror the fields.
        PrefsHelper.putString(getApplicationContext(), "brandName", brandName);
        PrefsHelper.putString(getApplicationContext(), "brandId", brandId);
        PrefsHelper.putString(getApplicationContext(), "min", minPrice);
        PrefsHelper.putString(getApplicationContext(), "max", maxPrice);
        PrefsHelper.putString(getApplicationContext(), "gategory", category);
        PrefsHelper.putString(getApplicationContext(), "gategoryId", categoryId);
    }

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.btn_back :
				finish();
				AppContext.getInstance().setCurrentTab(0);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
			// Clears the fields and the preferences, and every label shows "All".
			case R.id.tv_reset :
				this.category = "";
				this.brandName = "";
				this.minPrice = "";
				this.maxPrice = "";
				this.tvCategory.setText("All");
				this.tvBrand.setText("All");
				this.tvPrice.setText("All");
				this.brandName = "";
				this.brandId = "";
				this.minPrice = "";
				this.category = "";
				this.categoryId = "";
				PrefsHelper.putString(getApplicationContext(), "brandId", "");
				PrefsHelper.putString(getApplicationContext(), "brandName", "");
				PrefsHelper.putString(getApplicationContext(), "min", "");
				PrefsHelper.putString(getApplicationContext(), "max", "");
				PrefsHelper.putString(getApplicationContext(), "gategory", "");
				PrefsHelper.putString(getApplicationContext(), "gategoryId", "");
				break;
			case R.id.ll_brand :
				Intent brandIntent = new Intent(this, PartnerBrandsActivity.class);
				Bundle brandBundle = new Bundle();
                brandBundle.putString("partnerId", partnerId);
                brandBundle.putString("productCategoryId", productCategoryId);
                brandBundle.putString("partnerName", partnerName);
				brandIntent.putExtras(brandBundle);
				startActivityForResult(brandIntent, brandRequestCode);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			case R.id.ll_price :
				Intent priceIntent = new Intent(this, SeekBarActivity.class);
				startActivityForResult(priceIntent, priceRequestCode);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			// Only brandName and the price bounds go into the result intent. brandId, category and
			// categoryId are saved to the preferences just before finishing.
			case R.id.btn_apply :
				Intent intent = new Intent();
				intent.putExtra("brandName", brandName);
				intent.putExtra("min_price", minPrice);
				intent.putExtra("max_price", maxPrice);

				setResult(100, intent);
				PrefsHelper.putString(getApplicationContext(), "brandName", brandName);
				PrefsHelper.putString(getApplicationContext(), "brandId", brandId);
				PrefsHelper.putString(getApplicationContext(), "min", minPrice);
				PrefsHelper.putString(getApplicationContext(), "max", maxPrice);
				PrefsHelper.putString(getApplicationContext(), "gategory", category);
				PrefsHelper.putString(getApplicationContext(), "gategoryId", categoryId);
				finish();
				break;
			case R.id.ll_gategory :
				Intent categoryIntent = new Intent(this,
						PartnerGategoryActivity.class);
				Bundle categoryBundle = new Bundle();
                categoryBundle.putString("partnerId", partnerId);
                categoryBundle.putString("productCategoryId", productCategoryId);
                categoryBundle.putString("partnerName", partnerName);
				categoryIntent.putExtras(categoryBundle);
				startActivityForResult(categoryIntent, categoryRequestCode);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;

		}

	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_partner_filter);
        Intent intent = getIntent();
        partnerId = intent.getStringExtra("partnerId");
        productCategoryId = intent.getStringExtra("productCategoryId");
        partnerName = intent.getStringExtra("partnerName");

        // Each visit starts with all six filter keys emptied, so earlier choices do not carry
        // over.
        PrefsHelper.putString(getApplicationContext(), "brandId", "");
        PrefsHelper.putString(getApplicationContext(), "brandName", "");
        PrefsHelper.putString(getApplicationContext(), "min", "");
        PrefsHelper.putString(getApplicationContext(), "max", "");
        PrefsHelper.putString(getApplicationContext(), "gategory", "");
        PrefsHelper.putString(getApplicationContext(), "gategoryId", "");

		initViews();
		initListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// The back key behaves like the back button, also resetting the current tab to 0, and the
		// method returns false for it. Other keys use the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			AppContext.getInstance().setCurrentTab(0);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
