package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.GoodsAdapter3;
import ph.norsatra.adapter.ProductPageAdapter;
import ph.norsatra.adapter.ReviewAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.customim.im.ChatActivity;
import ph.norsatra.entity.Adv;
import ph.norsatra.entity.BadgeView;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.Goodsdetails_giftcard;
import ph.norsatra.entity.RatingBar;
import ph.norsatra.entity.Reviews;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.views.HorizontalListView;

/**
 * Product detail screen. It reads the product id from AppConfig, sends a view event to the
 * analytics tracker, and starts a GoodsDetailsLoadTask on the thread pool. Many fields are
 * package-private, and the helper listeners, the load task and GoodsDetailsPageHandler each
 * receive this activity. advs, reviews, recentGoods and similarGoods start as empty lists. Content
 * and the empty view begin hidden while a progress image animates. Clicks open other screens with
 * product data or send the user to login. The activity is registered with EventBus between
 * onCreate and onDestroy, and it closes when it receives one exact string.
 */
public class GoodsDetailsActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private Button cartButton;
	private LinearLayout dotLayout;
	TextView discountText;
	private ImageView discountIcon;
	private LinearLayout optionsLayout;
	TextView productNameText;
	TextView priceText;
	TextView listPriceText;
	TextView priceOffText;
	private LinearLayout serialLayout;
    ImageView productProgressBar;
	TextView partnerText;
	Button addCartButton;
	Button checkoutButton;
	TextView goodsInfoText;
	private Button middleAddCartButton;
	private Button middleCheckoutButton;
	private Button chatButton;
	private Button chatBottomButton;
	TextView colorSizeText;
	LinearLayout metaLayout;
	LinearLayout commendLayout;
	HorizontalListView commendList;
	View divider;
	ListView reviewList;
	LinearLayout centerLayout;
	TextView reviewStarText;
	RatingBar reviewRatingBar;
	TextView reviewsText;
	TextView writeReviewText;
	private TextView allReviewsText;
	private Button cartNumButton;
	private BadgeView cartBadge;
	RelativeLayout discountLayout;

	private RelativeLayout colorLayout;
	private TextView viewCountText;
	ImageView wishIcon;
	TextView wishText;
	TextView orderNumText;
	TextView cashOnDeliveryText;
	String partnerId;
	String partnerName;
	String categoryId;
	RatingBar ratingBar;
	TextView starText;
	LinearLayout shippingLayout;
	/**
	 * The chat buttons read name, image, price, partner logo, URL and id from this, so it must be
	 * set before either is tapped.
	 */
	Goods goods;
	LinearLayout historyLayout;
	TextView goodWowText;
	/**
	 * Read from AppConfig in onCreate and written back in onResume, so the global product id names
	 * this screen's product again after returning to it.
	 */
	private String goodsId;
	private Tracker tracker;
	ProductPageAdapter pageAdapter;
	HorizontalListView historyList;
	String selectedOption;
	private LinearLayout abroadLayout;
	LinearLayout contentLayout;
	List<Goodsdetails_giftcard> giftCards;

	/**
	 * Sent as the "result" extra to GoodsOptionsActivity.
	 */
	String optionsResult;
	Boolean isCashOnDelivery;
	Boolean isAbroad;

	/**
	 * One dot per entry in advs, built by setupDots.
	 */
	ImageView[] dotViews;

	View emptyView;
	ReviewAdapter reviewAdapter;
	ScrollView scrollView;
	ViewPager productPager;

	List<Adv> advs = new ArrayList<Adv>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new GoodsDetailsPageHandler(this);

	/**
	 * Banner page index, reset to 0 in onCreate.
	 */
	int currentPage = 0;
	List<Reviews> reviews = new ArrayList<Reviews>();
	GoodsAdapter3 commendAdapter;
	List<Goods> commendGoods;
	List<Goods> recentGoods = new ArrayList<Goods>();
	List<Goods> similarGoods = new ArrayList<Goods>();
	GoodsAdapter3 historyAdapter;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetails);
		currentPage = 0;

		bindViews();
		setListeners();

		goodsId = AppConfig.getProductId();
		
		// tracker
		
		tracker = AppContext.getInstance().getTracker();

		// Sends one event hit whose action is "GoodsID:" followed by the id, e.g. "GoodsID:42".
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("GoodsDeatails").setAction("GoodsID:" + goodsId)
				.build());

		// Banner page changes go to a listener built with this activity.
		productPager.setOnPageChangeListener(new GoodsDetailsPageChangeListener(this));

		// Registration makes onEventMainThread receive String posts; onDestroy undoes it.
		EventBus.getDefault().register(this);
	}

	private void bindViews() {

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.smoothScrollTo(0, Integer.MAX_VALUE);

		emptyView = findViewById(R.id.view_empty);
		// The empty view and the content both start hidden, so only the progress image shows while
		// loading.
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		emptyView.setVisibility(View.GONE);

		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		contentLayout.setVisibility(View.GONE);

		backButton = (Button) findViewById(R.id.btn_back);
		cartButton = (Button) findViewById(R.id.btn_cart);

		productPager = (ViewPager) findViewById(R.id.vp);
		dotLayout = (LinearLayout) findViewById(R.id.ll_vp);

		optionsLayout = (LinearLayout) findViewById(R.id.ll_product_options);
		productNameText = (TextView) findViewById(R.id.tv_product_name);
		priceText = (TextView) findViewById(R.id.tv_price);
		listPriceText = (TextView) findViewById(R.id.tv_list_price);
		priceOffText = (TextView) findViewById(R.id.tv_price_off);
		serialLayout = (LinearLayout) findViewById(R.id.ll_serial);

		productProgressBar = (ImageView) findViewById(R.id.progressBar_product);
		CommonUtils.setAnimationPlaying(productProgressBar, true);
		addCartButton = (Button) findViewById(R.id.btn_add_cart);
		checkoutButton = (Button) findViewById(R.id.btn_checkout);
		middleAddCartButton = (Button) findViewById(R.id.btn_middle_add_cart);
		middleCheckoutButton = (Button) findViewById(R.id.btn_middle_checkout);
		chatButton = (Button) findViewById(R.id.btn_chat);
		chatButton.setOnClickListener(this);
		chatBottomButton = (Button) findViewById(R.id.btn_chat_bottom);
		chatBottomButton.setOnClickListener(this);
		colorSizeText = (TextView) findViewById(R.id.tv_color_size);
		metaLayout = (LinearLayout) findViewById(R.id.group_metaDescription);
		divider = findViewById(R.id.line);
		centerLayout = (LinearLayout) findViewById(R.id.ll_center);

		cartNumButton = (Button) findViewById(R.id.btn_cart_num);
		// The badge is attached to the cart count button and is refreshed by
		// CommonUtils.showCartBadge.
		cartBadge = new BadgeView(this, cartNumButton);
		cartBadge.setBadgePosition(1);

		wishIcon = (ImageView) findViewById(R.id.iv_wish);
		wishIcon.setOnClickListener(this);
		colorLayout = (RelativeLayout) findViewById(R.id.rl_color);

		viewCountText = (TextView) findViewById(R.id.tv_view);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		ratingBar.setStar(5);
		starText = (TextView) findViewById(R.id.tv_star);
		wishText = (TextView) findViewById(R.id.tv_wish);
		orderNumText = (TextView) findViewById(R.id.tv_ordernum);

		reviewStarText = (TextView) findViewById(R.id.tv_pl_star);
		reviewRatingBar = (RatingBar) findViewById(R.id.ratingbar_pl);

		reviewList = (ListView) findViewById(R.id.lv_reviews);

		reviewsText = (TextView) findViewById(R.id.tv_pls);
		writeReviewText = (TextView) findViewById(R.id.tv_write);
		allReviewsText = (TextView) findViewById(R.id.tv_all_reviews);

		shippingLayout = (LinearLayout) findViewById(R.id.ll_05);
		cashOnDeliveryText = (TextView) findViewById(R.id.tv_allowcashondelivery);
		goodWowText = (TextView) findViewById(R.id.tv_goodswow);
		abroadLayout = (LinearLayout) findViewById(R.id.ll_abroad);

		commendLayout = (LinearLayout) findViewById(R.id.ll_commend);
		commendList = (HorizontalListView) findViewById(R.id.hl_commend_goods);
		// Taps on recommended goods go to GoodsDetailsSimilarItemClickListener.
		commendList
				.setOnItemClickListener(new GoodsDetailsSimilarItemClickListener(
						this));

		discountLayout = (RelativeLayout) findViewById(R.id.discount);
		discountLayout.setOnClickListener(this);
		discountIcon = (ImageView) findViewById(R.id.iv_dis);
		discountIcon.setOnClickListener(this);

		partnerText = (TextView) findViewById(R.id.tv_partner);
		partnerText.setOnClickListener(this);

		goodsInfoText = (TextView) findViewById(R.id.tv_goodinfo);

		historyLayout = (LinearLayout) findViewById(R.id.ll_his);
		historyList = (HorizontalListView) findViewById(R.id.hl_his_goods);
		historyList
				.setOnItemClickListener(new GoodsDetailsRelatedItemClickListener(
						this));

		// The load task starts only after every view above has been bound.
		new GoodsDetailsLoadTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

		// Shows the current cart count; onResume repeats this so the count refreshes when the user
		// returns.
		CommonUtils.showCartBadge(cartNumButton, cartBadge);
		// Prepares the empty view's children now, while the view is still hidden.
		showEmptyState();

	}

	// init dot view

	final void setupDots() {
		
			// Builds one 15 by 15 pixel dot per banner and appends it to dotLayout; dot 0 starts
			// with the selected drawable.
			dotViews = new ImageView[advs.size()];
			for (int i = 0; i < dotViews.length; i++) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						15, 15);
				params.setMargins(15, 0, 0, 10);
				imageView.setLayoutParams(params);
				dotViews[i] = imageView;

				if (i == 0) {
					dotViews[i].setBackgroundResource(R.drawable.ic_dot_selected);
				} else {
					dotViews[i].setBackgroundResource(R.drawable.ic_dot_nor);
				}
				dotLayout.addView(imageView);
			}
			// A single banner hides the dot row; with zero banners the loop adds nothing and the
			// row stays visible but empty.
			if (dotViews.length == 1) {
				dotLayout.setVisibility(View.GONE);
			} else {
				dotLayout.setVisibility(View.VISIBLE);
			}
		
	}

	private void setListeners() {
		// Which helper listener serves which view is decided only here; each helper is built with
		// this activity.
		backButton.setOnClickListener(new GoodsDetailsBackListener(this));
		cartButton.setOnClickListener(new GoodsDetailsHomeListener(this));

		optionsLayout.setOnClickListener(new GoodsDetailsCartListener(this));

		addCartButton.setOnClickListener(new GoodsDetailsBuyListener(this));
		middleAddCartButton.setOnClickListener(new GoodsDetailsShareListener(
				this));
		checkoutButton
				.setOnClickListener(new GoodsDetailsAddToCartListener(this));
		middleCheckoutButton
				.setOnClickListener(new GoodsDetailsWishlistListener(this));
		writeReviewText
				.setOnClickListener(new GoodsDetailsWriteReviewListener(this));
		allReviewsText.setOnClickListener(new GoodsDetailsReviewsListener(this));
		colorLayout.setOnClickListener(new GoodsDetailsFavoriteListener(this));
		viewCountText
				.setOnClickListener(new GoodsDetailsProductDescriptionListener(
						this));
	}

	
	final void openGoodsOptions() {
		// Opens the options screen with request code 100; onActivityResult in this class only
		// forwards to super.
		Intent intent = new Intent(this, GoodsOptionsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("result", optionsResult);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
	
		// Called right after the launch, so the slide transition applies to it.
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// Empty view shows only the reload image
	public void showEmptyState() {

		// The second image gets GoodsDetailsReloadListener; the other three images and the text
		// are hidden.
		View imageView1 = emptyView.findViewById(R.id.enpty_iv1);
		View imageView2 = emptyView.findViewById(R.id.enpty_iv2);
		imageView2
				.setOnClickListener(new GoodsDetailsReloadListener(this));
		View imageView3 = emptyView.findViewById(R.id.enpty_iv3);
		View imageView4 = emptyView.findViewById(R.id.enpty_iv4);
		View textView = emptyView.findViewById(R.id.empty);

		imageView1.setVisibility(View.GONE);
		imageView2.setVisibility(View.VISIBLE);
		imageView3.setVisibility(View.GONE);
		imageView4.setVisibility(View.GONE);
		textView.setVisibility(View.GONE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_wish:
			// Wish toggling needs a login: a logged-in user starts WishStatusTask, anyone else is
			// sent to LoginActivity with the slide transition.
			if (AppConfig.getIsLogin()) {
				new WishStatusTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else {
				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivity(loginIntent);
				this.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		case R.id.discount:
			Intent intent = new Intent(this, GoodsGiftCardActivity.class);
			// GoodsGiftCardActivity reads this list back from "list"; the cast throws at run time
			// if the list's class is not Serializable.
			intent.putExtra("list", (Serializable) giftCards);

			startActivity(intent);
			break;
		case R.id.btn_chat:
			if (AppConfig.getIsLogin()) {
				// Partner name and product details go to ChatActivity under fixed keys.
				Intent intentService = new Intent(this, ChatActivity.class);
				intentService.putExtra("partnerName", partnerName);
				intentService.putExtra("goodsname", goods.getName());
				intentService.putExtra("goodpic", goods.getImageUrl());
				intentService.putExtra("goodsprice", goods.getPrice());
				intentService.putExtra("partnerLogo", goods.getPartnerLogo());
				intentService.putExtra("productUrl", goods.getProductUrl());
				intentService.putExtra("good_id", goods.getProductId());
				startActivity(intentService);
			} else {
				// Without a login only LoginActivity opens, with no transition, and the inner
				// break ends the case.
				Intent intentLogin = new Intent(this, LoginActivity.class);
				this.startActivity(intentLogin);
				break;
			}
			break;
		case R.id.tv_partner:
			// Opens the partner's goods list with partner id, category id and partner name.
			Intent i = new Intent(this, PartnerGoodsListActivity.class);
			i.putExtra("partnerId", partnerId);
			i.putExtra("productCategoryId", categoryId);
			i.putExtra("partnerName", partnerName);
			startActivity(i);
			break;
		case R.id.btn_chat_bottom:
			// Sends the same extras as btn_chat.
			if (AppConfig.getIsLogin()) {
				Intent intentService = new Intent(this, ChatActivity.class);
				intentService.putExtra("partnerName", partnerName);
				intentService.putExtra("goodsname", goods.getName());
				intentService.putExtra("goodpic", goods.getImageUrl());
				intentService.putExtra("goodsprice", goods.getPrice());
				intentService.putExtra("partnerLogo", goods.getPartnerLogo());
				intentService.putExtra("productUrl", goods.getProductUrl());
				intentService.putExtra("good_id", goods.getProductId());
				startActivity(intentService);
			} else {
				Intent intentLogin = new Intent(this, LoginActivity.class);
				this.startActivity(intentLogin);
			}
			break;

		}
	}

	public void onEventMainThread(String msg) {
		// Only this exact string closes the screen, and each registered instance receives the
		// post.
		if ("close_GoodsDetailsActivity".equals(msg)) {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so no event is delivered once the activity is being
		// torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes directly without super; every other key goes to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonUtils.showCartBadge(cartNumButton, cartBadge);
		// Puts this screen's id back into AppConfig, since another product page opened from here
		// may have changed it.
		AppConfig.setProductId(goodsId);

	}

	

}
