/*
 * Lists a partner's goods in a grid or a list. The category, brand, price range and sort order
 * filters are passed between screens through shared preferences. onCreate reads the partner from
 * the intent, blanks the stored brand, price and category filters, builds the views and registers
 * with EventBus. Each onResume re-reads those preference values, clears goodsList and starts
 * AddClickListener with the sort value and "6". Reaching the grid bottom starts the same task
 * again while hasNextPage holds. onClick launches the sort and filter screens, and returning from
 * them runs onResume, so values stored under these keys take effect on return.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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
public class PartnerGoodsListActivity extends Activity implements View.OnClickListener, OnCompletedListener,
		OnScrollBottomListener {

	private TextView orderText;
	private ImageView orderIcon;
	private TextView priceText;
	private ImageView priceIcon;
	private TextView defaultSortText;
	private MainActivityHandler loader = null;
	private RelativeLayout changeLayout;
	private ImageView changeIcon;
	private String categoryName = "";
	String brandId = "";
	private String brandName = "";
	GoodsListAdapter goodsAdapter;
	String minPrice = "";
	String maxPrice = "";
	private String searchKeyword = "";
	private RelativeLayout sortLayout;
	private String partnerName;
	View emptyView;
	/**
	 * Set true only in onScrollBottom, just before another page is requested. initViews, onClick
	 * and onResume reset it to false.
	 */
	boolean isLoadingMore = false;
	/**
	 * True while the grid is the visible view. The rl_change case of onClick flips it together
	 * with the visibility of gridView and listView.
	 */
	boolean isGridView = true;
	ImageView progressBar;
	LazyGridView gridView;
	LoadingMoreRefreshListView listView;
	private RelativeLayout filterLayout;
	private ImageView searchIcon;
	List<Goods> goodsList = new ArrayList<Goods>();
	/**
	 * onScrollBottom requests another page only while this is true.
	 */
	Boolean hasNextPage;
	String partnerId;
	String productCategoryId;
	/**
	 * Every onResume replaces the "1" default with the stored "sort" value, or with "" when none
	 * is stored, before any load starts.
	 */
	String sortOrder = "1";
	int pageNumber = 1;
	JSONArray goodsJson = new JSONArray();

	private void initViews() {
		((TextView) findViewById(R.id.tv_listname)).setText(partnerName);
		listView = (LoadingMoreRefreshListView) findViewById(R.id.lv_gl);
		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new PartnerGoodsListBackListener(this));
		listView.setOnItemClickListener(new PartnerGoodsItemClickListener(this));
		searchIcon = (ImageView) findViewById(R.id.iv_search);
		filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
		progressBar = (ImageView) findViewById(R.id.goodslist_progressBar);
		priceIcon = (ImageView) findViewById(R.id.iv_price);
		orderIcon = (ImageView) findViewById(R.id.iv_order);
		defaultSortText = (TextView) findViewById(R.id.tv_default);
		priceText = (TextView) findViewById(R.id.tv_price);
		orderText = (TextView) findViewById(R.id.tv_order);
		changeIcon = (ImageView) findViewById(R.id.iv_change);
		listView.setOnLoadingMoreListener(new WishUpdateHandler(PartnerGoodsListActivity.this));
		sortLayout = (RelativeLayout) findViewById(R.id.rl_sort);
		sortLayout.setOnClickListener(this);
		changeLayout = (RelativeLayout) findViewById(R.id.rl_change);
		changeLayout.setOnClickListener(this);
		gridView = (LazyGridView) findViewById(R.id.gv_gl);
		gridView.setOnScrollBottomListener(this);
		gridView.setOnItemClickListener(new CountClickListener(this));
		isLoadingMore = false;
		emptyView = findViewById(R.id.view_empty);
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		// The empty view starts hidden, and updateEmptyState makes it visible only when there is
		// no network.
		emptyView.setVisibility(View.GONE);
		updateEmptyState();
	}

	private void initListeners() {
		searchIcon.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
	}

	/**
	 * Hides both the no-data and the no-network panel and attaches their click listeners, then
	 * shows one of them. With a network connected it shows the no-data panel. Otherwise it stops
	 * the progress animation and shows the no-network panel together with the empty view.
	 */
	public void updateEmptyState() {
		RelativeLayout empty_iv2 = (RelativeLayout) findViewById(R.id.rl_nodata);
		RelativeLayout empty_iv3 = (RelativeLayout) findViewById(R.id.rl_no_network);
		empty_iv2.setVisibility(View.GONE);
		empty_iv3.setVisibility(View.GONE);
		empty_iv2.setOnClickListener(new ImageClickListener(this));
		empty_iv3.setOnClickListener(new DesClickListener(this));
		if (Utils.isNetworkConnected(PartnerGoodsListActivity.this)) {
			empty_iv2.setVisibility(View.VISIBLE);
		} else {
			CommonUtils.setAnimationPlaying(progressBar, false);
			emptyView.setVisibility(View.VISIBLE);
			empty_iv3.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getCount(int totalRecord) {

	}

	@Override
	public void onClick(View v) {
		isLoadingMore = false;
		int color1 = getResources().getColor(R.color.ty_textview_pressed);
		int color2 = getResources().getColor(R.color.ty_textview_normal);
		switch (v.getId()) {
		case R.id.rl_sort:
			Intent orderIntent = new Intent(PartnerGoodsListActivity.this, SortChooseActivity.class);
			// Request code 200 marks the sort screen. onResume runs again on return and reads the
			// "sort" preference.
			startActivityForResult(orderIntent, 200);
			break;
		case R.id.rl_filter:
			Intent filterIntent = new Intent(PartnerGoodsListActivity.this, PartnerFilterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("partnerId", partnerId);
			bundle.putString("productCategoryId", productCategoryId);
			bundle.putString("partnerName", partnerName);
			filterIntent.putExtras(bundle);
			// The filter screen gets the partner extras and the current productCategoryId, which
			// onResume may already have replaced from the "gategoryId" preference. Request code
			// 100 marks it, and on return onResume re-reads the brand, price and category
			// preferences.
			startActivityForResult(filterIntent, 100);
			break;
		case R.id.rl_change:
			if (isGridView) {
				gridView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				isGridView = false;
				changeIcon.setImageResource(R.drawable.block);
			} else {
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				changeIcon.setImageResource(R.drawable.row);
				isGridView = true;
			}
			break;
		case R.id.iv_search:
			Intent searchIntent = new Intent(PartnerGoodsListActivity.this, SearchActivity.class);
			startActivity(searchIntent);
			// This screen closes once search opens, so pressing back from search does not come
			// back here.
			this.finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCompletedFailed(String backCode) {
		ToastUtils.showToastLong("error.");
	}

	@Override
	public void onCompletedSucceed(List<Goods> goodsList) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodslist);
		Intent intent = getIntent();
		partnerId = intent.getStringExtra("partnerId");
		productCategoryId = intent.getStringExtra("productCategoryId");
		partnerName = intent.getStringExtra("partnerName");
		// Blanks the brand, price and category filters left by an earlier visit, so the first
		// onResume loads unfiltered. The "sort" key is not reset, so an earlier sort choice
		// carries over.
		PrefsHelper.putString(getApplicationContext(), "brandName", "");
		PrefsHelper.putString(getApplicationContext(), "brandId", "");
		PrefsHelper.putString(getApplicationContext(), "min", "");
		PrefsHelper.putString(getApplicationContext(), "max", "");
		PrefsHelper.putString(getApplicationContext(), "gategory", "");
		PrefsHelper.putString(getApplicationContext(), "gategoryId", "");
		initViews();
		initListeners();
		// Registered here and unregistered in onDestroy so that onEventMainThread can receive the
		// "close" event.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Clears the app-wide search flag when this screen is destroyed.
		AppConfig.setSearchModel(false);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread for any posted String. Only "close" has an effect,
	 * and it finishes the screen.
	 */
	public void onEventMainThread(String result) {
		if ("close".equals(result)) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLoadingMore = false;
		// This overwrites the productCategoryId from the intent. onCreate has just blanked
		// "gategoryId", so on the first resume it becomes "" and the first load runs with an empty
		// category.
		productCategoryId = PrefsHelper.getString2(getApplicationContext(), "gategoryId", "");
		brandId = PrefsHelper.getString2(getApplicationContext(), "brandId", "");
		minPrice = PrefsHelper.getString2(getApplicationContext(), "min", "");
		maxPrice = PrefsHelper.getString2(getApplicationContext(), "max", "");
		sortOrder = PrefsHelper.getString2(getApplicationContext(), "sort", "");
		// goodsList is emptied so that the task started next begins with no items.
		goodsList.clear();
		// The second argument "6" is passed unchanged on every load, including the page loads from
		// onScrollBottom.
		new AddClickListener(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sortOrder, "6");
	}

	@Override
	public void onScrollBottom() {
		// Fires when the grid reaches its bottom. No request is made once hasNextPage is false.
		if (hasNextPage) {
			isLoadingMore = true;
			new AddClickListener(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sortOrder, "6");
		}
	}
}
