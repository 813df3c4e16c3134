/*
 * Shows a partner's category tree in an expandable list and lets the user pick a brand, which goes
 * back to the caller. onCreate reads partnerId, productCategoryId and partnerName from the
 * launching intent. It then binds the views and listeners and starts CategoryTreeTask on the
 * thread pool, so the tree loads off the main thread. A brand choice arrives through
 * onLetterClick, which returns brandId and brandName with result code 100 and closes the screen.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.CategoryAdapter3;
import ph.norsatra.adapter.OnLetterClickListener;
import ph.norsatra.entity.Category;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.SortModel;
import ph.norsatra.views.SideBar;

/**
 * 品牌品类列表页
 * */
public class PartnerGategoryActivity extends Activity implements OnLetterClickListener {
	ArrayList<Category> categories;
	private Button backButton;
	ExpandableListView categoryList;
	CategoryAdapter3 categoryAdapter;
	ImageView progressBar;
	private SideBar sideBar;
	private String productCategoryId;
	View emptyView;
	String partnerId;
	private String partnerName;
	/**
	 * onLetterClick reads entry i of this list, so it must hold an entry for every position the
	 * click source can report.
	 */
	private List<SortModel> sortModels;
	private List<Goods> goodsList = new ArrayList<Goods>();

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		emptyView = findViewById(R.id.view_empty);
		categoryList = (ExpandableListView) findViewById(R.id.elv_list);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		// Runs last so that emptyView is already found, since showEmptyState looks up its children
		// inside it.
		showEmptyState();
	}

	private void initListeners() {
		backButton.setOnClickListener(new PartnerCategoryBackListener(this));
		// 为ExpandableListView添加子视图或孙子视图的点击事件
		categoryList.setOnChildClickListener(new PartnerCategoryChildClickListener(this));
		categoryList.setOnItemClickListener(new PartnerCategoryItemClickListener(this));
	}

	/**
	 * Leaves only the second image of the empty view visible, with a retry listener on it, and
	 * hides the other three images and the text.
	 */
	public void showEmptyState() {
		View empty_iv1 = emptyView.findViewById(R.id.enpty_iv1);
		final View empty_iv2 = emptyView.findViewById(R.id.enpty_iv2);
		empty_iv2.setOnClickListener(new PartnerCategoryRetryListener(this));
		View empty_iv3 = emptyView.findViewById(R.id.enpty_iv3);
		View empty_iv4 = emptyView.findViewById(R.id.enpty_iv4);
		View mTextView = emptyView.findViewById(R.id.empty);
		empty_iv1.setVisibility(View.GONE);
		empty_iv2.setVisibility(View.VISIBLE);
		empty_iv3.setVisibility(View.GONE);
		empty_iv4.setVisibility(View.GONE);
		mTextView.setVisibility(View.GONE);
	}

	/**
	 * 实现接口的点击后的方法,gridview点击的id
	 */
	@Override
	public void onLetterClick(int i) {
		String brandName = sortModels.get(i).getBrandName();
		String brandId = sortModels.get(i).getBrandId();
		Intent intent = new Intent();
		intent.putExtra("brandId", brandId);
		intent.putExtra("brandName", brandName);
		// The caller must check for result code 100 to read the brandId and brandName extras.
		setResult(100, intent);
		this.finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partner_gategory);
		Intent intent = getIntent();
		partnerId = intent.getStringExtra("partnerId");
		productCategoryId = intent.getStringExtra("productCategoryId");
		partnerName = intent.getStringExtra("partnerName");
		initViews();
		initListeners();
		// With THREAD_POOL_EXECUTOR this load runs alongside other AsyncTasks instead of waiting
		// behind them on the serial default executor.
		new CategoryTreeTask(PartnerGategoryActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
