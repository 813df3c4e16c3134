package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.fragment.GiftCardFancyFragment;
import ph.norsatra.callback.GoodsLoadListener;
import ph.norsatra.views.MyViewPager;

/**
 * Shows gift cards in three status tabs, each label paired with a status value. A RadioGroup of
 * tab buttons sits above a MyViewPager of GiftCardFancyFragment pages, with an ImageView indicator
 * under the checked tab. onCreate reads the screen width first, because bindViews divides it into
 * itemWidth and sizes the indicator from that. setupViews then attaches listeners, builds one
 * fragment and one button per status, and installs the adapter. Tapping a tab slides the indicator
 * from startX, switches the page, sets the fragment class's static giftCardKey and scrolls the
 * strip. Page swipes go to a GiftCardPageChangeListener built with this activity.
 */
public class GiftCardFancyActivity extends FragmentActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, GoodsLoadListener {
	
	private Button backButton;
	private int screenWidth;
	/**
	 * scrollView, viewPager and indicator are read directly by
	 * GiftCardFancyActivity$MyOnPageChangeListener.
	 */
	HorizontalScrollView scrollView;
	MyViewPager viewPager;
	ImageView indicator;
	RadioGroup radioGroup;

	private List<String> options;
	/**
	 * X where the next indicator slide starts; set to the checked tab's offset after each tap.
	 */
	private float startX;
	private int currentPage = 0;
	GiftCardFancyActivity$MyFragmentAdapter adapter;

	List<Fragment> fragments;
	private LinearLayout nameLayout;

	/**
	 * Parallel arrays: index i gives tab i its label and its fragment's "key" value, so both must
	 * keep the same length.
	 */
	private String[] statusLabels = { "Not Used", "Used", "Expired" };
	private String[] statusValues = { "1", "2", "3" };
	/**
	 * Width of one tab in pixels, used for the indicator width and every indicator and scroll
	 * offset.
	 */
	int itemWidth;

	// indicator offsets and scroll state, updated by the page change listener
	int indicatorX;
	int lastX;
	int selectedIndex;
	boolean scrolling;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giftcard);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Must be set before bindViews, which divides it into itemWidth.
		screenWidth = dm.widthPixels;

		bindViews();
		setupViews();

		// Replaces the fragment class's static key list with a new empty one each time this screen
		// is created.
		GiftCardFancyFragment.keyList = new ArrayList<String>();

	}

	private void bindViews() {
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView );
		nameLayout = (LinearLayout) findViewById(R.id.ll_wholesale_name);
		indicator = (ImageView) findViewById(R.id.iv_wholesale);
		viewPager = (MyViewPager) findViewById(R.id.myviewPager);
		// screenWidth / 3 is integer division done before the + 0.5f, so the result is truncated:
		// 1080 and 1081 both give 360.
		itemWidth = (int) (screenWidth / statusValues.length + 0.5f);
		// Sets the width on the existing layout params before the first layout pass.
		indicator.getLayoutParams().width = itemWidth;
		radioGroup = (RadioGroup) findViewById(R.id.radio);
		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);;
		

	}

	private void setupViews() {

		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(0);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(new GiftCardPageChangeListener(this));

		// Fills fragments, which setupAdapter hands to the adapter, so this call must come first.
		addRadioButtons();
		setupAdapter();

	}

	public void addRadioButtons() {

		fragments = new ArrayList<Fragment>();

		for (int i = 0; i < statusLabels.length; i++) {
			GiftCardFancyFragment fragment = new GiftCardFancyFragment();

			Bundle extras = new Bundle();
			// Each page fragment receives its status value through the "key" argument.
			extras.putString("key", statusValues[i]);
			fragment.setArguments(extras);
			fragments.add(fragment);

			RadioButton rb = new RadioButton(this);
			rb.setPadding(10, 0, 0, 0);
			rb.setText(statusLabels[i]);
			rb.setTextSize(15);
			rb.setTextColor(Color.parseColor("#3e3e4a"));
			// The tag holds the tab index; onCheckedChanged and getButtonOffset read it back for
			// the page, the status value and the offset.
			rb.setTag(Integer.valueOf(i));
			// A transparent button drawable hides the radio circle, so only the label shows.
			rb.setButtonDrawable(android.R.color.transparent);
			rb.setGravity(Gravity.CENTER);

			// Each button gets the same width as itemWidth and the group's full height.
			radioGroup
					.addView(
							rb,
							(int) (screenWidth / statusValues.length + 0.5f),
							RadioGroup.LayoutParams.MATCH_PARENT);

		}

	}

	private float getButtonOffset(RadioButton rb) {
		// Left x of a tab, e.g. tab 2 with itemWidth 360 gives 720.0.
		return ((Integer) rb.getTag()) * itemWidth + 0.0f;
	}

	public void animateIndicator(float toX) {
		AnimationSet set = new AnimationSet(true);
		// Slides from startX to toX over 100 ms; fill-after keeps the indicator at toX.
		TranslateAnimation translate = new TranslateAnimation(startX, toX, 0, 0);
		set.addAnimation(translate);
		set.setFillBefore(false);
		set.setFillAfter(true);
		set.setDuration(100);
		indicator.startAnimation(set);
	}

	public void setupAdapter() {
		adapter = new GiftCardFancyActivity$MyFragmentAdapter(this, getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_back:
			finish();
			break;
		}

	}

	@Override
	public void onComplete() {
		if (options != null && options.size() != 0) {
		
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb = (RadioButton) findViewById(checkedId);
		GiftCardFancyFragment fragment = (GiftCardFancyFragment) fragments
				.get((Integer) rb.getTag());
		// Static field, so the value is shared by all GiftCardFancyFragment instances.
		GiftCardFancyFragment.giftCardKey = statusValues[(Integer) rb.getTag()];
		animateIndicator(((Integer) rb.getTag()) * itemWidth);
		viewPager.setCurrentItem((Integer) rb.getTag());
		// startX is updated only after animateIndicator, because that animation must start from
		// the previous tab's x.
		startX = getButtonOffset(rb);
		// Scrolls the strip one tab width left of the checked tab, e.g. tab 2 with width 360
		// targets x 360.
		scrollView.smoothScrollTo((int)startX-itemWidth, 0);
	}

}
