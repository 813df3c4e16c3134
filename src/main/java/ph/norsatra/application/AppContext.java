/*
 * Application subclass that acts as a process-wide store for login, user, checkout, search-filter,
 * tab and screen-size state, kept mostly in static fields and read or written through static
 * setters or through the instance returned by getInstance or me. onCreate runs first: it records
 * the instance, sets up the shared ImageLoader and two display option sets, starts the Facebook
 * SDK and app events, registers a crash handler in debug builds, then creates Google Analytics and
 * starts JPush. getTracker and addAddress depend on onCreate having run, because analytics and
 * addresses are only assigned there.
 */
package ph.norsatra.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.activity.MainActivityHandler;
import ph.norsatra.entity.Address;
import ph.norsatra.entity.Goods;
import ph.norsatra.entity.Payment;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.CrashHandler;

public class AppContext extends Application {

	/**
	 * Static, so every AppContext reference and every static caller sees the same value; several
	 * instance setters below also write these statics.
	 */
	public static Boolean loggedIn = false;

    public static Boolean firstRun = false;
    public static String baseValue = "BASEVALUE";
    public static String userToken;
    public static String userName;
    /**
     * addresses is allocated in onCreate, while payments stays null until setPayments stores a
     * list.
     */
    public static List<Payment> payments;
	public static List<Address> addresses;
    /**
     * Starts as an empty list; setGoodsList replaces the reference, so a caller holding the old
     * list won't see the new one.
     */
    private static List<Goods> goodsList = new ArrayList<Goods>();
    /**
     * Per-instance state, unlike the statics around it, reached through getInstance or me.
     */
    private MainActivityHandler currentActivity;
    private ActivityStack activityStack = null;
    private int cartCount;
    public static List<Goods> getGoodsList() {
        return goodsList;
    }
    /**
     * Both stay 0 until a caller stores measured values, either directly or through setScreenWidth
     * and setScreenHeight.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Assigned in onCreate; null before the application has been created.
     */
    public static DisplayImageOptions imageOptions;
    public static DisplayImageOptions bannerImageOptions;
    public static ImageLoader imageLoader;
    /**
     * Assigned in onCreate, so getInstance and me return null until then.
     */
    private static AppContext instance;

	/**
	 * analytics is assigned at the end of onCreate; tracker is created lazily by getTracker.
	 */
	private static GoogleAnalytics analytics;
	private static Tracker tracker;
    public static void setGoodsList(List<Goods> goodsList) {
        AppContext.goodsList = goodsList;
    }
    public static void setScreenWidth(int screenWidth) {
        AppContext.screenWidth = screenWidth;
    }
	/**
	 * Both default to false until setPaused or setLoaded writes them.
	 */
	private static boolean paused;
	private static boolean loaded;
	public static void setLoaded(boolean loaded) {
		AppContext.loaded = loaded;
	}
    public static void setScreenHeight(int screenHeight) {
        AppContext.screenHeight = screenHeight;
    }
	public static void setPaused(boolean paused) {
		AppContext.paused = paused;
	}
    public static boolean getLoaded() {
        return loaded;
    }
	public static boolean isPaused() {
		return paused;
	}
    public static int getScreenWidth() {
        return screenWidth;
    }
    public static int getScreenHeight() {
        return screenHeight;
    }
    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Builds a configuration whose loader threads run at NORM_PRIORITY - 2 (5 - 2 = 3), keeps one
     * size per image in the memory cache, names disc-cache files by an MD5 hash, serves the most
     * recently queued request first and writes debug logs, then passes it to the shared
     * ImageLoader singleton.
     */
    private void configureImageLoader(Context context) {
        //Initiating the ImageLoader
        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(imageLoaderConfig);
    }

    /**
     * Configuration with three loader threads at maximum priority, a first-in-first-out queue and
     * default options that cache every image in memory and on disc.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(Thread.MAX_PRIORITY)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * An instance method, but it writes the shared static flag.
     */
    public void setFirstRun(Boolean firstRun) {
        AppContext.firstRun = firstRun;
    }

    public void setUserToken(String token) {
    	 userToken = token;
    }

    public void setCurrentActivity(MainActivityHandler activity) {

    	this.currentActivity = activity;
    }
    /**
     * addresses is only allocated in onCreate, so this relies on the application having been
     * created.
     */
    public void addAddress(Address address) {
    	addresses.add(address);
	}
    public void setLoggedIn(Boolean loggedIn) {
    	 AppContext.loggedIn = loggedIn;
    }
    public void setUserName(String userName) {
    	 AppContext.userName = userName;
    }

    /**
     * Stores the given reference, so later changes to that list show through getPayments.
     */
    public void setPayments(List<Payment> payments) {
    	this.payments = payments;
    }

    public void setCartCount(int count) {
    	this.cartCount = count;
    }

	/**
	 * Synchronized so that concurrent callers create the tracker only once; analytics is set in
	 * onCreate, so this needs the application to have been created.
	 */
	synchronized public Tracker getTracker() {
		if (tracker == null) {
			tracker = analytics.newTracker(R.xml.file_paths);
		}

		return tracker;
	}

    public MainActivityHandler getCurrentActivity() {
        return currentActivity;
    }

    public int getCartCount() {
    	return cartCount;
    }

    public String getUserToken() {
    	return userToken;
    }

    public List<Payment> getPayments() {
    	return payments;
    }

	public List<Address> getAddresses() { return addresses; }

    public String getUserName() {
    	return userName;
    }

    /**
     * Navigation, search-filter and checkout state: numbers start at 0, booleans at false, and the
     * Strings and the boxed allowCashOnDelivery at null.
     */
    private static int selectedTab;
    private static boolean tabSwitched;
    private static boolean fromSearch;
    private static int minPrice;
    private static int maxPrice;
    private static int filterState;
    private static int updateFlag;
    private static Boolean allowCashOnDelivery;
    private static boolean allowReviewProduct;
    private static boolean cartCleared;
    private static boolean orderPlaced;
    private static boolean needRefresh;
    private static String checkoutBody;
    private static String checkoutModel;
    private static String regionMsg;
    private static String paymentMsg;
    private static List<Goods> historyGoods = new ArrayList<Goods>();

    /**
     * Returns the same instance as getInstance.
     */
    public static AppContext me() {
        return instance;
    }

    /**
     * setCurrentTab, setTabIndex, setSelectedTab and setCurrentIndex all write the tab that
     * MainActivity selects in onResume.
     */
    public void setCurrentTab(int tab) {
        selectedTab = tab;
    }

    public void setTabIndex(int tab) {
        selectedTab = tab;
    }

    public void setSelectedTab(int tab) {
        selectedTab = tab;
    }

    public void setCurrentIndex(int tab) {
        selectedTab = tab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setTabSwitched(boolean switched) {
        tabSwitched = switched;
    }

    public static void setFromSearch(boolean search) {
        fromSearch = search;
    }

    /**
     * Writes the same fromSearch flag as setFromSearch.
     */
    public static void setSearchStarted(boolean started) {
        fromSearch = started;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    /**
     * Clears the filter left by the previous search.
     */
    public static void resetSearch() {
        // fromSearch, both price bounds and filterState all return to their defaults; since they
        // are static, every caller sees the reset.
        fromSearch = false;
        minPrice = 0;
        maxPrice = 0;
        filterState = 0;
    }

    public static void setMinPrice(int price) {
        minPrice = price;
    }

    public static void setMaxPrice(int price) {
        maxPrice = price;
    }

    public static int getMinPrice() {
        return minPrice;
    }

    public static int getMaxPrice() {
        return maxPrice;
    }

    public void setFilterState(int state) {
        filterState = state;
    }

    public void setUpdateFlag(int flag) {
        updateFlag = flag;
    }

    public void setAllowCashOnDelivery(Boolean allow) {
        allowCashOnDelivery = allow;
    }

    public static void setAllowReviewProduct(boolean allow) {
        allowReviewProduct = allow;
    }

    public void setCartCleared(boolean cleared) {
        cartCleared = cleared;
    }

    public void setOrderPlaced(boolean placed) {
        orderPlaced = placed;
    }

    public void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    /**
     * The checkout body also carries the promo rules and the BDO installment list.
     */
    public void setCheckoutBody(String body) {
        checkoutBody = body;
    }

    public String getCartCheckoutBody() {
        return checkoutBody;
    }

    /**
     * Returns the same checkoutBody string as getCartCheckoutBody.
     */
    public String getBdoMsg() {
        return checkoutBody;
    }

    /**
     * The checkout model names the delivery address (regionId) until saveOrderAddress picks
     * another one, and is the user token from which the consignee forms read paymentMethodId.
     */
    public void setCheckoutModel(String model) {
        // One string lands in three fields, so getCheckoutInfo, getUserToken and getRegionMsg all
        // return it until another setter replaces one of them.
        checkoutModel = model;
        userToken = model;
        regionMsg = model;
    }

    /**
     * Unlike setCheckoutModel, only checkoutModel changes; userToken and regionMsg keep their
     * values.
     */
    public void setCheckoutJson(String json) {
        checkoutModel = json;
    }

    public String getCheckoutInfo() {
        return checkoutModel;
    }

    public String getRegionMsg() {
        return regionMsg;
    }

    public void saveOrderAddress(Address address) {
        // Gson serializes the address to JSON, and that JSON replaces whatever setCheckoutModel
        // put in regionMsg.
        regionMsg = new Gson().toJson(address);
    }

    public void savePayment(String payment) {
        paymentMsg = payment;
    }

    public static List<Goods> getHistoryGoods() {
        return historyGoods;
    }

    /**
     * Replaces the list reference instead of copying its items.
     */
    public static void setHistoryGoods(List<Goods> goods) {
        historyGoods = goods;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Only keeps the singleton; its stack is not touched here.
        activityStack = ActivityStack.getInstance();
        // instance is set before the image loader and SDK setup, so getInstance is already
        // non-null while they run.
        instance = this ;
        initImageLoader();
        configureImageLoader(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        imageLoader = ImageLoader.getInstance();
        // Caches in memory and on disk, shows ico_placehold while loading, for an empty URI and on
        // failure, clears the view before each load, decodes with an integer sample size at
        // RGB_565 (two bytes per pixel) and fades the image in over 300 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showStubImage(R.drawable.ico_placehold)           // Display Stub Image
                .showImageForEmptyUri(R.drawable.ico_placehold)    // If Empty image found
                .showImageOnFail(R.drawable.ico_placehold)         // If something fails to load
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // Same settings as imageOptions, except the placeholder is ico_banner_placehold.
        bannerImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showStubImage(R.drawable.ico_banner_placehold)           // Display Stub Image
                .showImageForEmptyUri(R.drawable.ico_banner_placehold)    // If Empty image found
                .showImageOnFail(R.drawable.ico_banner_placehold)         // If something fails to load
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // Four loader threads at maximum priority, FIFO order, with the banner options as the
        // defaults.
        ImageLoaderConfiguration config2 = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPoolSize(4)
                .threadPriority(Thread.MAX_PRIORITY)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .defaultDisplayImageOptions(bannerImageOptions)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config2);
        // The only place addresses is allocated; addAddress relies on it.
        addresses = new ArrayList<Address>();
        // The crash handler is registered only when AppConfig.DEBUG is set.
        if(AppConfig.DEBUG) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            // 注册crashHandler
            crashHandler.init(getApplicationContext());
        }
		// Create the Google Analytics instance.
		analytics = GoogleAnalytics.getInstance(this);

		//Jpush
		JPushInterface.init(this);
    }

}
