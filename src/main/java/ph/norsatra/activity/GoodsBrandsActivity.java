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
import ph.norsatra.entity.Category;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.SortModel;
import ph.norsatra.views.SideBar;

/**
 * Lists the brands of a category passed in the "child" extra and returns the chosen brand to the
 * caller. onCreate binds the list, side bar and loading image, wires the back button, and starts a
 * GoodsBrandsLoadTask built with this activity. When onLetterClick reports an index, the brand id
 * and name at that index in sortModels go back in the result intent with code 100, and the
 * activity closes. sortModels must therefore be filled before any click arrives.
 */
public class GoodsBrandsActivity extends Activity implements OnLetterClickListener {
	private Button backButton;
	Category category;
	ListView brandList;
	ImageView progressBar;
	SideBar sideBar;
	String[] letters;
	List<SortModel> sortModels;
	SortAdapter adapter;
	private List<Goods> goodsList = new ArrayList<Goods>();

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_brands);
		
		// getSerializableExtra returns null when the starter put no "child" extra.
		category = (Category) getIntent().getSerializableExtra("child");

		bindViews();
		setListeners();

		// THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of queuing
		// it on the serial executor.
		new GoodsBrandsLoadTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	private void bindViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		brandList = (ListView) findViewById(R.id.lv_goods_brands);
		progressBar = (ImageView) findViewById(R.id.progressBar);

		sideBar = (SideBar) findViewById(R.id.sidrbar);

	}

	private void setListeners() {
		backButton.setOnClickListener(new GoodsBrandsBackListener(this));
	}

	@Override
	public void onLetterClick(int index) {
		// index must be a valid position in sortModels; the same entry supplies both the name and
		// the id.
		String brandName = sortModels.get(index).getBrandName();
		String brandId = sortModels.get(index).getBrandId();
		
		Intent intent = new Intent();
		intent.putExtra("brandId", brandId);
		intent.putExtra("brandName", brandName);
		
		// The caller receives result code 100 with the brandId and brandName extras once this
		// activity finishes on the next line.
		setResult(100, intent);
		
		this.finish();
	}

}
