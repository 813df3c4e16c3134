/*
 * Shows a category's goods as a grid or a list and reloads them each time the screen resumes.
 * onCreate blanks the stored brand, price and sort preferences. onResume reads those preferences
 * back into fields, clears goodsList and starts a GoodsListLoadTask with the sort code and "6".
 * The filter and sort clicks open other screens for a result, and coming back runs onResume again.
 * Scrolling the grid to its bottom starts another load with isLoadingMore set. The activity
 * registers with EventBus in onCreate, unregisters in onDestroy, and closes itself on a "close"
 * string event.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.adapter.GoodsListAdapter;
import ph.norsatra.entity.Category;
import ph.norsatra.entity.DataLoader.OnCompletedListener;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.LazyGridView;
import ph.norsatra.entity.LazyGridView.OnScrollBottomListener;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.PrefsHelper;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingMoreRefreshListView;

@SuppressLint("NewApi")
public class GoodsListActivity extends Activity implements OnClickListener,
		OnCompletedListener, OnScrollBottomListener {
	/**
	 * The category arrives serialized under the "child" extra. Its name titles the screen outside
	 * search mode, and it is passed on to the filter screen under the same key.
	 */
	Category category;
	LoadingMoreRefreshListView listView;
	ImageView progressBar;
	private RelativeLayout filterLayout;
	private ImageView searchView;
	View emptyView;
	LazyGridView gridView;
	GoodsListAdapter goodsAdapter;
	List<Goods> goodsList = new ArrayList<Goods>();
	/**
	 * Sort code sent with every load. onResume overwrites it from the "sort" preference, passing
	 * the current value as the default.
	 */
	String sortType = "1"; // default sort type
	int pageIndex = 1;
	JSONArray cachedJsonArray = new JSONArray();
	private MainActivityHandler loadTask = null;
	/**
	 * Filter values read back from preferences in onResume. onCreate resets all three to empty
	 * strings first.
	 */
	String brandId = "", minPrice = "", maxPrice = "";
	/**
	 * Set to true only by onScrollBottom. initViews and every click reset it to false.
	 */
	boolean isLoadingMore = false;
	/**
	 * Unboxed in onScrollBottom, so it must hold a value before the grid first reports reaching
	 * its bottom.
	 */
	Boolean hasMore;
	private RelativeLayout sortLayout;
	private ImageView priceIcon, orderIcon;
	private TextView defaultSortText, priceText, orderText;
	ImageView changeIcon;
	private RelativeLayout changeLayout;
	private String listTitle = "";
	/**
	 * True while the grid is visible. The rl_change click flips it together with the two views'
	 * visibility and the toggle icon.
	 */
	boolean isGridMode = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodslist);
		category = (Category) this.getIntent().getSerializableExtra("child");
		// Initialize select information
		PrefsHelper.putString(getApplicationContext(), "brandId", "");
		PrefsHelper.putString(getApplicationContext(), "min_price", "");
		PrefsHelper.putString(getApplicationContext(), "max_price", "");
		PrefsHelper.putString(getApplicationContext(), "sort", "");
		// Initialize view
		initViews();
		// Initialize listener
		bindListeners();
		// Register for events such as "close"
		EventBus.getDefault().register(this);
	}

	/**
	 * Initialize the view
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		TextView listname = (TextView) findViewById(R.id.tv_listname);
		// In search mode the title comes from listTitle and category is not read here.
		if (AppConfig.getSearchModel()) {
			listname.setText(listTitle);
		} else {
			listname.setText(category.getCategoryName());
		}
		listView = (LoadingMoreRefreshListView) this
				.findViewById(R.id.lv_gl);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new GoodsListBackClickListener(GoodsListActivity.this));
		listView.setOnItemClickListener(new GoodsListItemClickListener(GoodsListActivity.this));

		searchView = (ImageView) this.findViewById(R.id.iv_search);
		filterLayout = (RelativeLayout) this.findViewById(R.id.rl_filter);
		progressBar = (ImageView) findViewById(R.id.goodslist_progressBar);
		priceIcon = (ImageView) findViewById(R.id.iv_price);
		orderIcon = (ImageView) findViewById(R.id.iv_order);

		defaultSortText = (TextView) findViewById(R.id.tv_default);
		priceText = (TextView) findViewById(R.id.tv_price);
		orderText = (TextView) findViewById(R.id.tv_order);

		changeIcon = (ImageView) findViewById(R.id.iv_change);
		emptyView = (View) findViewById(R.id.view_empty);
		// The empty view starts hidden. updateNetworkState shows it only when there is no
		// connection.
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		emptyView.setVisibility(View.GONE);
		// This must run after progressBar and emptyView are bound, because the offline branch uses
		// both.
		updateNetworkState();
		listView.setOnLoadingMoreListener(new GoodsListRefreshListener(GoodsListActivity.this));
		sortLayout = (RelativeLayout) this.findViewById(R.id.rl_sort);
		sortLayout.setOnClickListener(this);
		changeLayout = (RelativeLayout) findViewById(R.id.rl_change);
		changeLayout.setOnClickListener(this);

		// Initialize GridView
		gridView = (LazyGridView) this.findViewById(R.id.gv_gl);
		gridView.setOnScrollBottomListener(this);
		gridView.setOnItemClickListener(new GoodsListRowClickListener(GoodsListActivity.this));
		isLoadingMore = false;
	}

	/**
	 * Add the listener of instructions
	 */
	private void bindListeners() {
		searchView.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
	}

	/**
	 * Update the network status
	 */
	public void updateNetworkState() {
		// Both panels are hidden first, then exactly one is shown. When connected, the no-data
		// panel appears. When offline, the no-network panel and the empty view appear and the
		// spinner is stopped.
		RelativeLayout nodata_Layout = (RelativeLayout) findViewById(R.id.rl_nodata);
		RelativeLayout no_network_Layout = (RelativeLayout) findViewById(R.id.rl_no_network);
		nodata_Layout.setVisibility(View.GONE);
		no_network_Layout.setVisibility(View.GONE);
		nodata_Layout.setOnClickListener(new GoodsListResetClickListener(GoodsListActivity.this));
		no_network_Layout.setOnClickListener(new GoodsListClearClickListener(GoodsListActivity.this));
		if (Utils.isNetworkConnected(this)) {
			nodata_Layout.setVisibility(View.VISIBLE);
		} else {
			CommonUtils.setAnimationPlaying(progressBar, false);
			emptyView.setVisibility(View.VISIBLE);
			no_network_Layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Required by OnCompletedListener; the count is not used on this screen.
	 */
	@Override
	public void getCount(int count) {

	}

	@Override
	public void onClick(View v) {
		// Any click clears the load-more flag that onScrollBottom sets.
		isLoadingMore = false;
		getResources().getColor(R.color.ty_textview_pressed);
		getResources().getColor(R.color.ty_textview_normal);
		switch (v.getId()) {
		case R.id.iv_search:
			Intent intent = new Intent(GoodsListActivity.this,
					SearchActivity.class);
			startActivity(intent);
			// finish runs right after starting the search screen, so this list does not stay
			// underneath it.
			finish();
			break;
		case R.id.rl_filter:
			Intent filter_intetn = new Intent(GoodsListActivity.this,
					FilterChoosePriceActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("child", category);
			filter_intetn.putExtras(bundle);
			// Request code 100 marks the filter screen. onResume re-reads the brand and price
			// preferences when this screen returns to the foreground.
			startActivityForResult(filter_intetn, 100);
			break;
		case R.id.rl_sort:
			startActivityForResult(new Intent(GoodsListActivity.this,
					SortChooseActivity.class), 200);
			break;
		case R.id.rl_change:
			// Toggle between grid and list display
			if (isGridMode) {
				gridView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				isGridMode = false;
				changeIcon.setImageResource(R.drawable.block);
			} else {
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				changeIcon.setImageResource(R.drawable.row);
				isGridMode = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCompletedFailed(String info) {
		// Every load failure shows the same fixed toast; info is not displayed.
		ToastUtils.showToastLong("error.");
	}

	@Override
	public void onCompletedSucceed(List<Goods> list) {

	}

	/**
	 * Reload the list with the selected filter conditions
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Read the selected filter information
		brandId = PrefsHelper.getString2(getApplicationContext(), "brandId", "");
		minPrice = PrefsHelper.getString2(getApplicationContext(), "min_price", "");
		maxPrice = PrefsHelper.getString2(getApplicationContext(), "max_price", "");
		sortType = PrefsHelper.getString2(getApplicationContext(), "sort", sortType);
		// This runs on every resume, including the first one after onCreate, so the initial load
		// starts here. Clearing first keeps results from an earlier visit from mixing with the new
		// load.
		goodsList.clear();
		CommonUtils.setAnimationPlaying(progressBar, true);
		// THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of queuing
		// it behind them on the serial default executor.
		new GoodsListLoadTask(GoodsListActivity.this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sortType,
						"6");
	}

	/**
	 * Unregister from the event bus
	 */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Search mode is held globally in AppConfig and initViews reads it. Clearing it here keeps
		// a later list screen from showing the search title.
		AppConfig.setSearchModel(false);
		super.onDestroy();
	}

	/**
	 * Closes this screen on a "close" event
	 * 
	 * @param msg
	 */
	public void onEventMainThread(String msg) {
		// Putting the constant first means a null message does not throw.
		if ("close".equals(msg)) {
			this.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back simply finishes the screen; returning false reports the key as not consumed.
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollBottom() {
		// hasMore gates every extra load: while it is false, reaching the bottom does nothing.
		if (hasMore) {
			// A load-more always leaves grid mode on, because only the grid reports reaching the
			// bottom.
			isGridMode = true;
			isLoadingMore = true;
			CommonUtils.setAnimationPlaying(progressBar, true);
			new GoodsListLoadTask(GoodsListActivity.this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							sortType, "6");
		}
	}

	
}
