/*
 * Lets the user pick a brand for a partner's goods. onCreate reads partnerId, productCategoryId
 * and partnerName from the intent, binds the views and the back listener, then starts
 * BrandListTask. A choice made in onLetterClick is returned with result code 100 and also saved to
 * PrefsHelper under brandId and brandName.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.OnLetterClickListener;
import ph.norsatra.adapter.SortAdapter;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.SortModel;
import ph.norsatra.utils.PrefsHelper;
import ph.norsatra.views.SideBar;

public class PartnerBrandsActivity extends Activity implements
        OnLetterClickListener {
	private Button btnBack;
	ListView lvBrands;
	ImageView progressBar;
	private List<Goods> goodsList = new ArrayList<Goods>();
	SortAdapter sortAdapter;
	SideBar sideBar;
	String sections[];
	String partnerId;
	String productCategoryId;
	private String partnerName;
	List<SortModel> sortList;

	private void initViews() {
		btnBack = (Button) findViewById(R.id.btn_back);
		lvBrands = (ListView) findViewById(R.id.lv_goods_brands);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		sideBar = (SideBar) findViewById(R.id.sidrbar);

	}

	private void initListeners() {
		btnBack.setOnClickListener(new PartnerBrandsBackListener(this));
	}

	@Override
    public void onLetterClick(int arg0) {
        // arg0 indexes sortList, so that list must be set before any click arrives.
        String name = this.sortList.get(arg0).getBrandName();
        String id = this.sortList.get(arg0).getBrandId();
        Intent intent = new Intent();
        intent.putExtra("brandId", id);
        intent.putExtra("brandName", name);
        // Result code 100 is the code PartnerFilterActivity checks before reading brandId and
        // brandName.
        setResult(100, intent);
        PrefsHelper.putString(getApplicationContext(), "brandId", id);
        PrefsHelper.putString(getApplicationContext(), "brandName", name);
        finish();
    }

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_goods_brands);
        Intent intent = getIntent();
        partnerId = intent.getStringExtra("partnerId");
        productCategoryId = intent.getStringExtra("productCategoryId");
        partnerName = intent.getStringExtra("partnerName");
		initViews();
		initListeners();
		new BrandListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
