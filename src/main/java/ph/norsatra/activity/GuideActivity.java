/*
 * Full-screen introduction pager that builds one ImageView per drawable in IMAGE_IDS and shows
 * them through GuideAdapter, with a row of indicator dots. A disabled dot marks the current page.
 * Page swipes and dot taps both go through updateIndicator, which keeps currentIndex in step with
 * the single disabled dot. The start button is shown only while the last page leads the scroll,
 * and two back presses within two seconds end the process.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.GuideAdapter;
import ph.norsatra.utils.CommonUtils;

/**
 *WhatsNewActivity
 */
public class GuideActivity extends Activity implements OnPageChangeListener,
		OnClickListener {
	/**
	 * pictures
	 */
	public static final int[] IMAGE_IDS = { R.drawable.whatsnew_00,
		R.drawable.whatsnew_01,
		R.drawable.whatsnew_02,
		R.drawable.whatsnew_03
		};
	
	/** ViewPager Object **/
	private ViewPager viewPager;
	private GuideAdapter guideAdapter;
	private List<View> pageViews;
	private ImageView nextButton;
	/**
	 * Page indicator dots
	 */
	private ImageView[] indicators;
	/**
	 * Index of the currently selected indicator
	 */
	private int currentIndex;
	/**
	 * Milliseconds allowed between two back presses for the second one to exit.
	 */
	private long exitIntervalMillis = 2000;
	/**
	 * Starts at 0, so the first press is always further than the interval from it and only shows
	 * the toast.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Instantiating Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen without a title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);

		// Initialization PageView
		pageViews = new ArrayList<View>();
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < IMAGE_IDS.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setImageResource(IMAGE_IDS[i]);
			imageView.setScaleType(ScaleType.FIT_XY);
			pageViews.add(imageView);
		}

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		Log.i("life", "" + viewPager);
		guideAdapter = new GuideAdapter(pageViews);
		viewPager.setAdapter(guideAdapter);
		viewPager.setOnPageChangeListener(this);
		// Bind the click event of the button
		bindViews();
	}

	private void bindViews() {
		nextButton = (ImageView)findViewById(R.id.button);
		nextButton.setOnClickListener(new GuideStartClickListener(GuideActivity.this));

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);

		// Initialize the small dot
		indicators = new ImageView[IMAGE_IDS.length];
		for (int i = 0; i < IMAGE_IDS.length; i++) {
			// The ll container must hold at least IMAGE_IDS.length ImageView children in page
			// order. The tag stores the page index that onClick reads back.
			indicators[i] = (ImageView) linearLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setOnClickListener(this);
			indicators[i].setTag(i);
		}
		currentIndex = 0;
		// Page 0 starts selected, so its dot starts disabled.
		indicators[currentIndex].setEnabled(false);

	}

	/**
	 * Jump to the given page
	 * 
	 * @param page
	 */
	private void goToPage(int page) {
		if (page < 0 || page >= IMAGE_IDS.length) {
			return;
		}
		viewPager.setCurrentItem(page);
	}

	/**
	 * Update the small dot status
	 * 
	 * @param position
	 */
	private void updateIndicator(int position) {
		// Skipping when position equals currentIndex prevents disabling a dot and then re-enabling
		// that same dot.
		if (position < 0 || position > IMAGE_IDS.length - 1
				|| currentIndex == position) {
			return;
		}

		indicators[position].setEnabled(false);
		indicators[currentIndex].setEnabled(true);
		currentIndex = position;
	}

	@Override
	public void onClick(View v) {
		// Set onclick event to jump to the particular view when click the small dot
		int pos = (Integer) v.getTag();

		// Changing the page also triggers onPageSelected, so updateIndicator can run twice. The
		// equality check makes the second call do nothing.
		goToPage(pos);
		updateIndicator(pos);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

		// arg0 is the index of the leftmost page on screen during a scroll. With four pages the
		// button shows only while index 3 leads.
		if (arg0 == IMAGE_IDS.length - 1) {
			nextButton.setEnabled(true);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}

	/**
	 * Press back twice within the interval to exit the app
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				long now = System.currentTimeMillis();
				// Example: a press at 10000 ms after one at 9000 ms is 1000 ms apart, under 2000,
				// so the app exits. A press at 12000 ms would instead show the toast again and
				// restart the timer.
				if ((now - lastBackPressTime) >= exitIntervalMillis) {
					CommonUtils.showToastRes(getApplicationContext(), R.string.gd_exit_app);
					lastBackPressTime = now;
				} else {
					finish();
					// Kills the whole app process after finishing, not just this screen.
					Process.killProcess(Process.myPid());
				}
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
}
