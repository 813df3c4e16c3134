/*
 * Builds the shop home screen and sends taps from it to other activities. initViews inflates and
 * wires the layout once, and later onCreateView calls return the same rootView. initViews ends by
 * calling loadHomeData, which starts HomeDataLoadTask on the thread pool when the network is up
 * and shows the offline box when it is not. Listener classes receive this fragment and call back
 * into it, and onSectionClick and onBannerClick turn string keys into activity launches. A Timer
 * created in onViewCreated and cancelled in onDestroyView runs AdCarouselTask, while
 * MyPageChangeListener keeps currentPage and the dot highlight in step with the pager.
 */
package ph.norsatra.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import ph.norsatra.R;
import ph.norsatra.activity.DaliySellActivity;
import ph.norsatra.activity.FancyActivity;
import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.adapter.GoodsAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.Adv;
import ph.norsatra.entity.Category;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.HomeData;
import ph.norsatra.entity.Product;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.HorizontalListView;
import ph.norsatra.entity.MyGridView;

/**
 * 首页
 * 
 * @ClassName: HomeFragment
 * 
 */
@SuppressLint("NewApi")
public class HomeFragment extends Fragment
{
	View fourSection;
	View thirdSection;
	View secondSection;

	TextView topProductType;
	TextView secondProductType;
	TextView thirdProductType;
	TextView fourTypeView;

	private ImageButton moreButton;

	MyGridView topSellingGrid;
	MyGridView secondGrid;
	MyGridView thirdGrid;
	MyGridView fourGrid;
	View topSellingSection;

	LinearLayout contentLayout;
	View adView;

	private View rootView;

	/**
	 * Index of the pager page last reported by MyPageChangeListener; reset to 0 in onViewCreated.
	 */
	int currentPage = 0;

	HorizontalListView brandList;
	/**
	 * Non-null only between onViewCreated, which creates it, and onDestroyView, which cancels it
	 * and sets it back to null.
	 */
	private Timer timer = null;

	List<Goods> goodsList;

	ViewPager homePager;
	List<Adv> bannerList;
	List<Adv> advList;
	ArrayList<String> bannerUrls = new ArrayList<String>();
	HorizontalListView menuList;
	private String tag = "HomeFragment";
	ImageView insetAdView;
	ImageLoader imageLoader;
	List<Goods> bannerGoods;
	List<Goods> topSellingGoods;
	List<Goods> secondGoods;
	List<Goods> thirdGoods;
	List<Goods> fourGoods;
	List<List<Goods>> goodsGroups;
	HomeData homeData;
	ScrollView homeScrollView;
	List<Product> productList = new ArrayList<Product>();
	GoodsAdapter adapter;
	private LinearLayout dotsContainer;
	/**
	 * Filled by createDots, so its length must already be set before that call, because the loop
	 * runs dotViews.length times; MyPageChangeListener then indexes it by page number.
	 */
	ImageView[] dotViews;
	ImageView progressView;
	View emptyView;
	private int pendingCount = 0;
	int scrollPosition = 0;

	/**
	 * Seven icon drawables, indexed 0 to 6.
	 */
	private int[] menuIcons = { R.drawable.ico01, R.drawable.ico02,
			R.drawable.ico03, R.drawable.ico04, R.drawable.ico05,
			R.drawable.ico06, R.drawable.ico07 };

	int[] categoryIcons = { R.drawable.mobiles_and_tablets, R.drawable.fashion,
			R.drawable.mens_fashion, R.drawable.health_and_beauty,
			R.drawable.consumer_electronics_and_music, R.drawable.appliances,
			R.drawable.home_living };
	
	/**
	 * Built once per fragment instance and kept when the view is re-created, unlike the timer.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HomeSlideHandler(this);

	/**
	 * Finds and wires every view in the cached rootView, so it must run after rootView is inflated
	 * and only once per inflation. The three lower sections reuse the same ids (tv_producttype,
	 * hl_goods, more, tv_more), which is why each lookup goes through that section's container
	 * view rather than through rootView.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void initViews()
	{
		homeScrollView = (ScrollView) rootView.findViewById(R.id.sl_homeview);
		// post queues the runnable on the UI message queue, so it runs after the scroll view is
		// attached and laid out rather than during this setup.
		homeScrollView.post(new ScrollToTopRunnable(this));
		menuList = (HorizontalListView) rootView.findViewById(R.id.hl_menu);

		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
		// Content starts hidden, and nothing in this method makes it visible again.
		contentLayout.setVisibility(View.GONE);

		adView = (View) rootView.findViewById(R.id.fl_ad);
		homePager = (ViewPager) rootView.findViewById(R.id.vp_home);
		dotsContainer = (LinearLayout) rootView.findViewById(R.id.ll_home_vp);

		progressView = (ImageView) rootView.findViewById(R.id.progressBar);
		// The loading animation starts here; loadHomeData stops it only on its offline path.
		CommonUtils.setAnimationPlaying(progressView, true);

		emptyView = (View) rootView.findViewById(R.id.view_empty);
		// Opaque white, so the empty view fully covers whatever lies behind it when it is shown.
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		emptyView.setVisibility(View.GONE);
		// 获取屏幕
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();

		topSellingSection = (View) rootView.findViewById(R.id.top_selling);
		topProductType = (TextView) topSellingSection
				.findViewById(R.id.tv_top_producttype);
		topSellingGrid = (MyGridView) topSellingSection
				.findViewById(R.id.hl_goods);
		moreButton = (ImageButton) topSellingSection.findViewById(R.id.ico_more);
		// The top section's corner button shows a refresh icon and gets a page listener instead of
		// the more link used by the other sections.
		moreButton.setBackgroundResource(R.drawable.refresh);
		moreButton.setOnClickListener(new TopSellingPageClickListener(this));
		topSellingGrid.setOnItemClickListener(new TopSellingClickListener(this));

		insetAdView = (ImageView) rootView.findViewById(R.id.iv_inset_ad);
		insetAdView.setOnClickListener(new AdvClickListener(this));

		secondSection = (View) rootView.findViewById(R.id.second);
		secondProductType = (TextView) secondSection
				.findViewById(R.id.tv_producttype);
		secondGrid = (MyGridView) secondSection
				.findViewById(R.id.hl_goods);

		final RelativeLayout secondMore = (RelativeLayout) secondSection.findViewById(R.id.more);
		final TextView secondMoreView = (TextView) secondSection.findViewById(R.id.tv_more);
		// The second section's title and its more link share the home_sec color. The third and
		// fourth sections below repeat this pattern with their own colors and listeners.
		secondProductType.setTextColor(getActivity().getResources().getColor(R.color.home_sec));
		secondMoreView.setTextColor(getActivity().getResources().getColor(R.color.home_sec));
		secondMore.setOnClickListener(new ProductSetOneMoreClickListener(this));
		secondGrid.setOnItemClickListener(new ProductSetOneClickListener(this));

		brandList = (HorizontalListView) rootView.findViewById(R.id.hl_brand);
		brandList.setOnItemClickListener(new BrandItemClickListener(this));
		
		thirdSection = (View) rootView.findViewById(R.id.third);
		thirdProductType = (TextView) thirdSection
				.findViewById(R.id.tv_producttype);
		thirdGrid = (MyGridView) thirdSection
				.findViewById(R.id.hl_goods);
		final RelativeLayout thirdMore = (RelativeLayout) thirdSection.findViewById(R.id.more);
		final TextView thirdMoreView = (TextView) thirdSection.findViewById(R.id.tv_more);
		thirdMoreView.setTextColor(getActivity().getResources().getColor(R.color.home_more_third));
		thirdProductType.setTextColor(getActivity().getResources().getColor(R.color.home_more_third));
		thirdMore.setOnClickListener(new ProductSetTwoMoreClickListener(this));
		thirdGrid.setOnItemClickListener(new ProductSetTwoClickListener(this));

		fourSection = (View) rootView.findViewById(R.id.four);
		fourTypeView = (TextView) fourSection
				.findViewById(R.id.tv_producttype);
		fourGrid = (MyGridView) fourSection
				.findViewById(R.id.hl_goods);
		final RelativeLayout fourMore = (RelativeLayout) fourSection.findViewById(R.id.more);
		final TextView fourMoreView = (TextView) fourSection.findViewById(R.id.tv_more);
		fourTypeView.setTextColor(getActivity().getResources().getColor(R.color.home_more_four));
		fourMoreView.setTextColor(getActivity().getResources().getColor(R.color.home_more_four));
		fourMore.setOnClickListener(new ProductSetThreeMoreClickListener(this));
		fourGrid.setOnItemClickListener(new ProductSetThreeClickListener(this));

		// Called last so that every view found above, including progressView and emptyView which
		// loadHomeData reads, is already set.
		loadHomeData();

	}

	/**
	 * Creates one 15 by 15 pixel dot per dotViews slot, with a 15 pixel left margin and a 10 pixel
	 * bottom margin. It marks slot 0 selected, marks the rest normal and appends each dot to
	 * dotsContainer. Children already in the container are left in place, so every call adds
	 * dotViews.length more dots. LayoutParams take raw pixels, so dot size varies with screen
	 * density.
	 */
	@SuppressWarnings("deprecation")
	final void createDots()
	{
		for (int i = 0; i < dotViews.length; i++)
		{
			ImageView dotView = new ImageView(getActivity());

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					15, 15);
			params.setMargins(15, 0, 0, 10);
			dotView.setLayoutParams(params);
			dotViews[i] = dotView;

			if (i == 0)
			{
				dotViews[i].setBackgroundResource(R.drawable.ic_dot_selected);
			}
			else
			{
				dotViews[i].setBackgroundResource(R.drawable.ic_dot_nor);
			}
			dotsContainer.addView(dotView);
		}
	}

	/**
	 * Resets both status boxes to hidden, then takes one of two paths. With a network it shows the
	 * rl_nodata box and starts HomeDataLoadTask; without one it stops the spinner and shows the
	 * white empty view with the no-network box. Each box gets a new click listener on every call,
	 * replacing the one set by any earlier call.
	 */
	public void loadHomeData()
	{
		RelativeLayout mLoadingBox = (RelativeLayout) rootView.findViewById(R.id.rl_nodata);
		RelativeLayout networkBox = (RelativeLayout) rootView.findViewById(R.id.rl_no_network);
		mLoadingBox.setVisibility(View.GONE);
		networkBox.setVisibility(View.GONE);

		mLoadingBox.setOnClickListener(new ReloadHomeClickListener(this));
		networkBox.setOnClickListener(new RetryHomeClickListener(this));

		if (Utils.isNetworkConnected(getActivity()))
		{
			mLoadingBox.setVisibility(View.VISIBLE);
			// THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
			// behind them on the default serial executor; the empty array passes the task no
			// parameters.
			new HomeDataLoadTask(this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new String[0]);
		}
		else
		{
			CommonUtils.setAnimationPlaying(progressView, false);
			emptyView.setVisibility(View.VISIBLE);
			networkBox.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * e must be non-null because equals is called on it, and an unknown key does nothing. The
	 * FancyActivity branches pass a type key from AppConfig and a defaultName read from homeData's
	 * product list. So homeData must be loaded, and the list must hold at least two entries for
	 * wholes_sale (index 1), three for clear_out (index 2) and four for new_arrival (index 3).
	 */
	public void onSectionClick(String e) {
		if (e.equals("dayily_sell")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), DaliySellActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("wholes_sale")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), FancyActivity.class);
			intent.putExtra("type", AppConfig.getInstance().wowKey);
			intent.putExtra("defaultName", homeData.getProduct_list().get(1)
					.getDefaultName());
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("new_arrival")) {
			// 调转到FancyActivity ,new arrival
			Intent intent = new Intent();
			intent.setClass(getActivity(), FancyActivity.class);
			intent.putExtra("type", AppConfig.getInstance().newArrivalKey);
			intent.putExtra("defaultName", homeData.getProduct_list().get(3)
					.getDefaultName());
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("groceries_sale")) {
			Intent intent = new Intent(getActivity(), GoodsListActivity.class);
			Bundle bundle = new Bundle();
			Category ca = new Category();
			// This path names the category in upper case with a space, while onBannerClick passes
			// the raw key, so GoodsListActivity receives different names from the two routes.
			ca.setCategoryName("GROCERIES SALE");
			bundle.putSerializable("child", ca);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("clear_out")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), FancyActivity.class);
			intent.putExtra("type", AppConfig.getInstance()
					.clickAndShipUrl);
			intent.putExtra("defaultName", homeData.getProduct_list().get(2)
					.getDefaultName());
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		}

	}

	/**
	 * Routes the same way as onSectionClick, with three differences: no defaultName extra is sent,
	 * homeData is never read, and the wow and new-arrival keys are spelled goods_wow and
	 * new_arrivals. e must be non-null.
	 */
	public void onBannerClick(String e) {
		if (e.equals("dayily_sell")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), DaliySellActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("goods_wow")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), FancyActivity.class);
			intent.putExtra("type", AppConfig.getInstance().wowKey);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("new_arrivals")) {
			// 调转到FancyActivity ,new arrival
			Intent intent = new Intent();
			intent.setClass(getActivity(), FancyActivity.class);
			intent.putExtra("type", AppConfig.getInstance().newArrivalKey);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("groceries_sale")) {
			Intent intent = new Intent(getActivity(), GoodsListActivity.class);
			Bundle bundle = new Bundle();
			Category ca = new Category();
			ca.setCategoryName("groceries_sale");
			bundle.putSerializable("child", ca);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		} else if (e.equals("clear_out")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), FancyActivity.class);
			intent.putExtra("type", AppConfig.getInstance()
					.clickAndShipUrl);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(
					R.anim.in_from_right,
					R.anim.out_to_left);
		}
	}

	/**
	 * Inflates and wires the layout only on the first call and returns the same rootView
	 * afterwards, so view state and listeners survive the fragment being detached and added again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_home, container,
					false);
			initViews();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so a cached rootView still attached to the previous
		// container must be detached; adding it again otherwise throws IllegalStateException.
		if (parent != null)
		{
			parent.removeView(rootView);
		}
		// Sent on every call, so the Enter Homepage event is counted each time the view is
		// requested, including when the cached rootView is reused.
		AppContext.getInstance().getTracker()
				.send(new HitBuilders.EventBuilder()
						.setCategory("Homepage")
						.setAction("Enter Homepage")
						.build());
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// homeScrollView is set by initViews, which onCreateView runs before any onResume; every
		// resume scrolls back to the top with animation.
		homeScrollView.smoothScrollTo(0, 0);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The page index restarts at 0 each time the view is created, matching slot 0, which
		// createDots marks as selected.
		currentPage = 0;
		imageLoader = ImageLoader.getInstance();
		timer = new Timer();
		// The first run comes after 10000 ms and later runs every 3000 ms; Timer tasks run on the
		// timer's own background thread, not the UI thread.
		timer.schedule(new AdCarouselTask(this), 10000, 3000);
	}

	@Override
	public void onDestroyView()
	{
		// Cancelling stops all future runs of the carousel task once the view is gone, and setting
		// the field to null lets a later onViewCreated create a new timer.
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		super.onDestroyView();
	}

	/**
	 * Remembers the previously selected page so only two dots change per selection. For example,
	 * moving from page 0 to page 2 resets dot 0 to normal, highlights dot 2 and stores 2. index
	 * must be below dotViews.length, and the listener also copies it into the fragment's
	 * currentPage.
	 */
	public class MyPageChangeListener implements ViewPager.OnPageChangeListener
	{
		private int currentPosition;

		public MyPageChangeListener()
		{
			this.currentPosition = 0;
		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{

		}

		@Override
		public void onPageSelected(int index)
		{
			currentPage = index;
			dotViews[currentPosition].setBackgroundResource(R.drawable.ic_dot_nor);
			dotViews[index].setBackgroundResource(R.drawable.ic_dot_selected);
			currentPosition = index;
		}
	}

}
