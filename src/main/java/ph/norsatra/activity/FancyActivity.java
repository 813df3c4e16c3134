/*
 * Shows a paged, category-tabbed goods list whose title depends on the "type" intent extra.
 * onCreate reads the extras and the screen width, initViews sizes the indicator to a quarter of
 * the screen and starts CatalogLoadTask, and setupViews sets the title and listeners. populateTabs
 * builds one FancyFragment and one radio tab per entry in categories, and setupPager wraps those
 * fragments in the pager adapter. Tab tags, fragment positions and category positions share one
 * index. The page-change listener, the radio-group callback and onClick move the indicator and the
 * pager through the shared offset fields.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.callback.GoodsLoadListener;
import ph.norsatra.entity.Goods;
import ph.norsatra.fragment.FancyFragment;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.views.MyViewPager;

public class FancyActivity extends FragmentActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, GoodsLoadListener {
	private Button backButton;

	private ImageView searchImageView;

	private LinearLayout wholesaleNameLayout;

	private TextView titleTextView;

	ImageView wholesaleImageView;

	MyViewPager viewPager;

	private FancyPagerAdapter listAdapter;

	/**
	 * Static, so the most recent onCreate of any instance decides the value every instance sees.
	 */
	public static String saleType;

	private int screenWidth;

	int currentPage;

	int targetOffset;
	int startOffset;

	private float indicatorX;

	/**
	 * Width of one tab and of the indicator, so tab i starts at i*itemWidth.
	 */
	int itemWidth;

	List<Fragment> fragments;

	private List<String> selectedCategoryIds;

	private String selectedCategoryId;

	private int currentTabIndex = 0;

	RadioGroup categoryRadioGroup;

	ImageView progressBar;

	HorizontalScrollView scrollView;

	/**
	 * Written by the page-change listener; while false, pager scrolling drags the indicator along.
	 */
	boolean isPageScrolling;

	List<Goods> categories = new ArrayList<Goods>();

	/** 获取点击的标签类别 */
	@Override
	public void onClick(View v) {
		// The tag is the category index set in populateTabs. A category id is recorded and the
		// list adapter refreshed only on its first selection; clicking the current tab does
		// nothing.
		int currentIndex = (Integer) v.getTag();
		selectedCategoryId = categories.get(currentIndex).getCategoryId();
		if (currentIndex != currentTabIndex) {
			if (!selectedCategoryIds.contains(selectedCategoryId)) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("categoryId", selectedCategoryId);
				selectedCategoryIds.add(selectedCategoryId);
				listAdapter.notifyDataSetChanged();
			}
			viewPager.setCurrentItem(currentIndex);
			currentTabIndex = currentIndex;
		}
	}

	/**
	 * Must run before setupPager, because it creates the fragments list that setupPager hands to
	 * the adapter. Each tab's tag is its index in categories.
	 */
	public void populateTabs() {
		fragments = new ArrayList<Fragment>();
		FancyFragment sf;
		Bundle bundle;
		RadioButton tabRb;

		for (int i = 0; i < categories.size(); i++) {
			sf = new FancyFragment();
			bundle = new Bundle();
			bundle.putString("categoryId", categories.get(i).getCategoryId());
			sf.setArguments(bundle);
			fragments.add(sf);
			tabRb = new RadioButton(FancyActivity.this);
			tabRb.setPadding(10, 0, 0, 0);
			tabRb.setText(categories.get(i).getCategoryName());
			tabRb.setTextSize(13);
			tabRb.setTextColor(Color.parseColor("#3e3e4a"));
			tabRb.setTag(i);
			tabRb.setButtonDrawable(android.R.color.transparent);
			tabRb.setGravity(Gravity.CENTER);
			// Tabs are a quarter of the screen wide, so four fit across.
			categoryRadioGroup.addView(tabRb, (int) (screenWidth / 4 + 0.5f),
					LayoutParams.FILL_PARENT);
		}
	}

	/**
	 * Slides the indicator from the last recorded indicatorX to the given x over 100 ms;
	 * fill-after keeps it at the end point.
	 */
	public void animateIndicator(float to) {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation animation = new TranslateAnimation(indicatorX, to, 0,
				0);
		set.addAnimation(animation);
		set.setFillBefore(false);
		set.setFillAfter(true);
		set.setDuration(100);
		wholesaleImageView.startAnimation(set);
	}

	private void initViews() {
		EventBus.getDefault().register(this);
		titleTextView = (TextView) findViewById(R.id.tv_sale_name);
		backButton = (Button) findViewById(R.id.btn_back);
		searchImageView = (ImageView) findViewById(R.id.iv_search);
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		wholesaleNameLayout = (LinearLayout) findViewById(R.id.ll_wholesale_name);
		wholesaleImageView = (ImageView) findViewById(R.id.iv_wholesale);
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		// Rounded quarter width: for a 1080-pixel screen (int)(270+0.5)=270, and for 1082
		// (int)(270.5+0.5)=271. screenWidth is set in onCreate before this runs.
		itemWidth = (int) (screenWidth / 4.0 + 0.5);
		wholesaleImageView.getLayoutParams().width = itemWidth;

		categoryRadioGroup = (RadioGroup) findViewById(R.id.radio);
		// Loads the category list on the shared thread pool instead of AsyncTask's serial
		// executor.
		new CatalogLoadTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
	}

	private float computeOffset(RadioButton checkedButton) {
		// Tab index times tab width, e.g. tag 2 with itemWidth 270 gives 540.
		return (Integer) checkedButton.getTag() * itemWidth + 0f;
	}

	private void setupViews() {

		// saleType is compared with keys from AppConfig; for the click-and-ship value the
		// "defaultName" extra is the title, falling back to "Clear Out" when it is empty.
		if (saleType.equals(AppConfig.getInstance().wowKey)) {
			titleTextView.setText(R.string.ty_wholesale);
		} else if (saleType.equals(AppConfig.getInstance().newArrivalKey)) {
			titleTextView.setText(R.string.ty_new_arrival);
		} else if (saleType.equals(AppConfig.getInstance().clickAndShipUrl)) {
			if(defaultTitle.equals(""))
				titleTextView.setText("Clear Out");
			else
				titleTextView.setText(defaultTitle);
		}

		backButton.setOnClickListener(new FancyBackListener(this));

		searchImageView.setOnClickListener(new FancySearchListener(this));

		viewPager.setCurrentItem(0);
		// ViewPager raises limits below 1 to 1, so one page on each side is still kept.
		viewPager.setOffscreenPageLimit(0);
		categoryRadioGroup.setOnCheckedChangeListener(this);

		viewPager.setOnPageChangeListener(new FancyPageChangeListener(this));
	}

	public void setupPager() {
		this.pagerAdapter = new FancyActivity$MyFragmentAdapter(this,
				getSupportFragmentManager(), this.fragments);
		viewPager.setAdapter(this.pagerAdapter);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale);
		// defaultTitle is replaced only when the extra is present; otherwise it keeps its ""
		// initial value.
		saleType = getIntent().getStringExtra("type");
		if (getIntent().getStringExtra("defaultName")!=null){
			defaultTitle=getIntent().getStringExtra("defaultName");
		}
		
		// Screen width is needed before initViews, which derives itemWidth from it.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		initViews();
		setupViews();
		FancyFragment.categoryIds = new ArrayList<String>();
	}
	
	public String defaultTitle="";
	
	String pendingTitle;

	/**
	 * EventBus delivers posted String events here on the main thread, and the string "close"
	 * finishes the screen.
	 */
	public void onEventMainThread(String obj) {
		if ("close".equals(obj)) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the same subscriber that initViews registered, so the bus stops delivering
		// to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	FancyActivity$MyFragmentAdapter pagerAdapter;

	@Override
	public void onComplete() {
		progressBar.setVisibility(View.GONE);
		// Hides the progress image always, but refreshes the list only once at least one category
		// has been selected.
		if (selectedCategoryIds == null || selectedCategoryIds.size() == 0)
			return;
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton checkedButton = (RadioButton) this
				.findViewById(checkedId);
		/* 点击的是哪一项，对应的就是ViewPager显示哪一页 */
		FancyFragment fragment = (FancyFragment) fragments
				.get((Integer) checkedButton.getTag());
		// A static field, so the value is shared with every FancyFragment.
		FancyFragment.categoryId = categories.get(
				(Integer) checkedButton.getTag()).getCategoryId();
		animateIndicator((Integer) checkedButton.getTag() * itemWidth);

		viewPager.setCurrentItem((Integer) checkedButton.getTag());
		indicatorX = computeOffset(checkedButton);
		// Uses the new indicatorX minus one tab width, so the tab before the checked one stays in
		// view.
		scrollView.smoothScrollTo((int) indicatorX - itemWidth, 0);
	}

}
