/*
 * A filter screen for choosing a brand and a price range. Tapping the brand or price row opens a
 * picker for a result; onActivityResult shows the returned values and saves brand name and range
 * to preferences. Apply returns result code 100 with brandId and both prices, reset clears the
 * values and the stored filter keys, and back finishes and sets the app's filter state to 0.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Category;
import ph.norsatra.utils.PrefsHelper;

public class FilterChoosePriceActivity extends Activity implements View.OnClickListener{

	private Button backButton;
	private Button applyButton;
	private TextView resetTextView;
	private LinearLayout brandLayout;
	private LinearLayout priceLayout;

	private TextView brandTextView;
	private TextView priceTextView;
	
	private Category parentCategory;
	private String brandName="";
	/**
	 * Request codes for the price and brand pickers; onActivityResult tells results apart by
	 * resultCode, not by these.
	 */
	private int  priceRequestCode=200;
	private int brandRequestCode=100;
	
	private String minPrice="";
	private String maxPrice="";
	private String brandId ="";
	
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		resetTextView = (TextView) findViewById(R.id.tv_reset);
		applyButton = (Button) findViewById(R.id.btn_apply);
		brandLayout = (LinearLayout) findViewById(R.id.ll_brand);
		priceLayout=(LinearLayout) findViewById(R.id.ll_price);
		
		brandTextView = (TextView) findViewById(R.id.tv_brand);
		priceTextView=(TextView)findViewById(R.id.tv_price);
		
	}

	private void setListeners() {
		backButton.setOnClickListener(this);

		resetTextView.setOnClickListener(this);

		applyButton.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_brands_filter);
		parentCategory = (Category) getIntent().getSerializableExtra("child");
		initViews();
		setListeners();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 100 brings brandId and brandName, and 200 brings min and max, shown as,
		// for example, "100--500". Any other code changes nothing here.
		if(resultCode==100){
			brandId = data.getExtras().getString("brandId");
			brandName = data.getExtras().getString("brandName");
			brandTextView.setText(brandName);
		}
			
		if (resultCode == 200) {
			minPrice = data.getExtras().getString("min");
			maxPrice = data.getExtras().getString("max");
			priceTextView.setText(minPrice+"--"+maxPrice);
		}
		// Runs after every result, whatever its code, so the current brand name and range are
		// saved even when nothing changed.
		PrefsHelper.putString(getApplicationContext(), "brandName", brandName);
		PrefsHelper.putString(getApplicationContext(), "min", minPrice);
		PrefsHelper.putString(getApplicationContext(), "max", maxPrice);
	}
	
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// Finishes with a slide-right transition and resets the filter state kept in
				// AppContext.
				case R.id.btn_back:
					finish(); 
					AppContext.getInstance().setFilterState(0);
					overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
					break;
				case R.id.tv_reset:
					// Clears the in-memory filter and its preference keys, including the category
					// keys spelled "gategory" and "gategoryId".
					brandName="";
					brandId="";
					minPrice="";
					maxPrice="";
					brandTextView.setText("All");
					priceTextView.setText("All");
					PrefsHelper.putString(getApplicationContext(), "brandId", "");
					PrefsHelper.putString(getApplicationContext(), "min", "");
					PrefsHelper.putString(getApplicationContext(), "max", "");
					
					PrefsHelper.putString(getApplicationContext(), "brandName", "");
					PrefsHelper.putString(getApplicationContext(), "gategory", "");
					PrefsHelper.putString(getApplicationContext(), "gategoryId", "");
					break;
				case R.id.ll_brand:
					Intent i = new Intent(this, GoodsBrandsActivity.class);
					Bundle mBundle = new Bundle();  
                    mBundle.putSerializable("child", parentCategory);   
                    i.putExtras(mBundle);                     
					startActivityForResult(i, brandRequestCode);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case R.id.ll_price:
					Intent pr = new Intent(this, SeekBarActivity.class);
					startActivityForResult(pr, priceRequestCode);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					break;
				case R.id.btn_apply:
					// Apply saves prices under "min_price" and "max_price", keys distinct from the
					// "min" and "max" written in onActivityResult and reset.
					Intent mIntent = new Intent();
					mIntent.putExtra("brandId", brandId);
					mIntent.putExtra("min_price", minPrice);
					mIntent.putExtra("max_price", maxPrice);
					setResult(100, mIntent);
					PrefsHelper.putString(getApplicationContext(), "brandId", brandId);
					PrefsHelper.putString(getApplicationContext(), "min_price", minPrice);
					PrefsHelper.putString(getApplicationContext(), "max_price", maxPrice);
					finish();
					break;
				}
				
	}
	
}
