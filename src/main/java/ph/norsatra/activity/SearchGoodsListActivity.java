/*
 * Shows search results for a keyword or a brand, in a list or a grid, with screens for filters and
 * for sort order. Filter and sort choices travel through preferences. onCreate clears the four
 * keys, the filter and sort screens are started for a result, and onResume reads the keys back and
 * reloads. GoodsListLoadTask2 loads with the current sortType, and onScrollBottom asks for another
 * page while hasMore is set. An EventBus string "close" ends the screen.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.adapter.GoodsListAdapter;
import ph.norsatra.entity.Brand;
import ph.norsatra.entity.Category;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.LazyGridView;
import ph.norsatra.entity.LazyGridView.OnScrollBottomListener;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.PrefsHelper;
import ph.norsatra.views.LoadingMoreRefreshListView;

/**
 * Product search results for the keyword of extra "key", or for the brand of extra "brand"
 * (home brand strip); list or grid, with sort and filter as on GoodsListActivity.
 */
@SuppressLint("NewApi")
public class SearchGoodsListActivity extends Activity implements OnClickListener, OnScrollBottomListener {
	/**
	 * Taken from extra "key"; the title prefers it over the brand name.
	 */
	String keyword;
	Brand brand;
	List<Goods> goodsList = new ArrayList<Goods>();
	/**
	 * Default sort, replaced in onResume by the stored "sort" preference.
	 */
	String sortType = "1";
	/**
	 * Page counter starting at 1; no code in this class resets it.
	 */
	int pageIndex = 1;
	// brand, startPrice and endPrice filters
	String pendingParam = "", pendingParam2 = "", pendingParam3 = "";
	/**
	 * onScrollBottom loads nothing while this is false.
	 */
	boolean hasMore;
	/**
	 * True only for a load started by onScrollBottom; clicks and onResume set it back to false.
	 */
	boolean loadingMore = false;
	JSONArray pendingJson = new JSONArray();
	/**
	 * The screen starts with the grid showing, and rl_change toggles it.
	 */
	boolean gridVisible = true;
	ImageView progressBar;
	View emptyView;
	LoadingMoreRefreshListView listView;
	LazyGridView gridView;
	GoodsListAdapter adapter;
	Handler loader;
	private ImageView changeIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodslist);
		keyword = getIntent().getStringExtra("key");
		brand = (Brand) getIntent().getSerializableExtra("brand");
		// The filter and sort keys are emptied first, so choices left over from an earlier screen
		// do not apply to this search.
		PrefsHelper.putString(getApplicationContext(), "brandId", "");
		PrefsHelper.putString(getApplicationContext(), "min_price", "");
		PrefsHelper.putString(getApplicationContext(), "max_price", "");
		PrefsHelper.putString(getApplicationContext(), "sort", "");

		((TextView) findViewById(R.id.tv_listname)).setText(keyword != null ? keyword : brand != null ? brand.getBrandName() : "");
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new SearchGoodsBackClickListener(this));
		progressBar = (ImageView) findViewById(R.id.goodslist_progressBar);
		changeIcon = (ImageView) findViewById(R.id.iv_change);
		emptyView = findViewById(R.id.view_empty);
		emptyView.setVisibility(View.GONE);
		listView = (LoadingMoreRefreshListView) findViewById(R.id.lv_gl);
		listView.setOnItemClickListener(new GoodsListItemClickListener2(this));
		listView.setOnLoadingMoreListener(new SearchGoodsLoadMoreListener(this));
		gridView = (LazyGridView) findViewById(R.id.gv_gl);
		gridView.setOnScrollBottomListener(this);
		gridView.setOnItemClickListener(new GoodsGridItemClickListener(this));
		findViewById(R.id.rl_nodata).setOnClickListener(new SearchGoodsRefreshClickListener(this));
		findViewById(R.id.rl_no_network).setOnClickListener(new SearchGoodsMoreClickListener(this));
		findViewById(R.id.iv_search).setOnClickListener(this);
		findViewById(R.id.rl_filter).setOnClickListener(this);
		findViewById(R.id.rl_sort).setOnClickListener(this);
		findViewById(R.id.rl_change).setOnClickListener(this);
		// The runnable runs on its own thread, not on the UI thread.
		new Thread(new SearchDelayRunnable(this)).start();
		// Registered here and unregistered in onDestroy; onEventMainThread is the method EventBus
		// calls on the main thread.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View v) {
		// Any click cancels load-more mode, so the next load started by onResume begins afresh.
		loadingMore = false;
		switch (v.getId()) {
		case R.id.iv_search:
			startActivity(new Intent(this, SearchActivity.class));
			// This screen is finished after starting SearchActivity, so the old results page is
			// not left behind.
			finish();
			break;
		case R.id.rl_filter:
			// The brand list of the filter lists the brands of every category.
			Category all = new Category();
			all.setCategoryId("");
			// Request code 100 for the filter screen and 200 for sort.
			startActivityForResult(new Intent(this, FilterChoosePriceActivity.class).putExtra("child", all), 100);
			break;
		case R.id.rl_sort:
			startActivityForResult(new Intent(this, SortChooseActivity.class), 200);
			break;
		case R.id.rl_change:
			gridVisible = !gridVisible;
			// Exactly one of the grid and the list is visible at a time, and the icon shows the
			// other layout.
			gridView.setVisibility(gridVisible ? View.VISIBLE : View.GONE);
			listView.setVisibility(gridVisible ? View.GONE : View.VISIBLE);
			changeIcon.setImageResource(gridVisible ? R.drawable.row : R.drawable.block);
			break;
		default:
			break;
		}
	}

	/** Reloads with the filter and sort chosen on the screens it opened. */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first show and again after the filter or sort screen closes, since both
		// return here.
		pendingParam = PrefsHelper.getString2(getApplicationContext(), "brandId", "");
		pendingParam2 = PrefsHelper.getString2(getApplicationContext(), "min_price", "");
		pendingParam3 = PrefsHelper.getString2(getApplicationContext(), "max_price", "");
		sortType = PrefsHelper.getString2(getApplicationContext(), "sort", sortType);
		// The list is emptied before each reload, so results do not pile up across filter changes.
		goodsList.clear();
		loadingMore = false;
		// THREAD_POOL_EXECUTOR lets the task run beside other AsyncTasks instead of queuing behind
		// them on the serial executor.
		new GoodsListLoadTask2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { sortType, "6" });
	}

	/** Loads the next page when the grid comes to rest at its last item. */
	@Override
	public void onScrollBottom() {
		// Nothing is loaded once hasMore is false, so scrolling past the last page makes no
		// request.
		if (hasMore) {
			loadingMore = true;
			new GoodsListLoadTask2(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { sortType, "6" });
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// The search mode flag in AppConfig is cleared when this screen is destroyed.
		AppConfig.setSearchModel(false);
		super.onDestroy();
	}

	public void onEventMainThread(String msg) {
		// Any other string posted on the bus is ignored.
		if ("close".equals(msg)) {
			finish();
		}
	}
}
