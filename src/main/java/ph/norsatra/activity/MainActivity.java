package ph.norsatra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.customim.bean.Seller;
import ph.norsatra.customim.chat.ChatDatabase;
import ph.norsatra.customim.chat.ChatHelper;
import ph.norsatra.customim.core.ChatClient;
import ph.norsatra.entity.BadgeView;
import ph.norsatra.entity.MyDialog;
import ph.norsatra.fragment.CartFragment;
import ph.norsatra.fragment.HomeFragment;
import ph.norsatra.fragment.MyGoodsFragment;
import ph.norsatra.fragment.Refreshable;
import ph.norsatra.fragment.SearchFragment;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.manager.JpushService;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.DeviceInfo;
import ph.norsatra.utils.FileLogger;
import ph.norsatra.views.FragmentTabHost;

/**
 * 主界面，承载首页、搜索、购物车和我的货物四个fragment
 *
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,Refreshable {

	private String TAG = "MainActivity";
	
    /**
     * FragmentTabHost
     */
    private FragmentTabHost tabHost;
    /**
     * List of Fragment
     */
    private List<Fragment> fragments;
    
    private ImageView msgIcon;
    
    private LinearLayout titleLayout;
    private EditText searchBar;
	private RadioButton homeTab, spotTab, myGoodsTab, searchTab;
	private TextView msgCountText;

    /**
     * Tag of each Tab
     */
	private String homeTag = "1";
	private String searchTag = "2";
	private String spotTag = "3";
	private String myGoodsTag = "4";
	/**
	 * Order matters: index i of this array tags fragments.get(i) in initTabs and matches the
	 * tabIndex/selectedTab numbering 0..3.
	 */
	private String[] tabTags = { homeTag, searchTag, spotTag, myGoodsTag };

    private Button remindButton;
    private BadgeView badgeView;
    
    /**
     * Back must be pressed twice within 2000 ms to finish; the first press only records its time.
     */
    private long backPressInterval = 2000, lastBackPressTime = 0;

    int tabIndex;

    public ChatClient chatClient;
    public MainActivityHandler chatMessageReceiver = null;
    /**
     * Static, so the value persists across MainActivity instances for the life of the process.
     */
    static Boolean needUpdate = false;
    private static Boolean firstResume=true;
    String localVersion = "1";
    String remoteVersion = "1";
    MyDialog updateDialog = null;
    String updateTitle, updateMessage;

    /**
     * The dialog ignores outside touches, and back-key handling is delegated to BackKeyListener,
     * so a forced update cannot simply be tapped away.
     */
    final void showUpdateDialog(boolean force, String title, String message) {
        updateDialog = new MyDialog(this, R.style.dialog,
                new DialogConfirmListener(this), force, title, message);
        updateDialog.setOnKeyListener(new BackKeyListener(this));
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		homeTab = (RadioButton) findViewById(R.id.rb_home);
		searchTab = (RadioButton) findViewById(R.id.rb_search);
		spotTab = (RadioButton) findViewById(R.id.rb_spot);
		myGoodsTab = (RadioButton) findViewById(R.id.rb_mygoods);
        remindButton = (Button) findViewById(R.id.bt_remind);
        msgIcon = (ImageView) findViewById(R.id.iv_msg);
        msgIcon.setOnClickListener(this);
        homeTab.setOnClickListener(this);
        spotTab.setOnClickListener(this);
        myGoodsTab.setOnClickListener(this);
        searchTab.setOnClickListener(this);
        searchBar = (EditText) findViewById(R.id.et_searchbar);
        searchBar.setOnClickListener(new SearchClickListener(this));
        Button empty = (Button) findViewById(R.id.bt_menu);
        empty.setVisibility(View.GONE);
        empty.setOnClickListener(new MainEmptyClickListener(this));

        badgeView = new BadgeView(this, remindButton);
        badgeView.setBadgePosition(1);
        msgCountText=(TextView) findViewById(R.id.home_tv_msg_count);
    }



    /**
     * Initiate Fragments
     */
    private void initTabs() {

        fragments = new ArrayList<Fragment>();
        fragments.add(new HomeFragment());
        fragments.add(new SearchFragment());
        fragments.add(new CartFragment());
        fragments.add(new MyGoodsFragment());
        // setup must come before addTab; R.id.container is where the tab fragments are placed.
        tabHost.setup(this, getSupportFragmentManager(), R.id.container);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            String tag = tabTags[i];

            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
            tabSpec.setIndicator(tag);
            // Only the fragment class is used; the tab host creates its own instance, so the
            // objects in the fragments list are not the ones shown.
            tabHost.addTab(tabSpec, fragment.getClass(), null);
            FileLogger.logError(TAG, "Orin------>tabSpec==>"+tabSpec);
            // This check runs on every iteration, so the selection is re-applied as each tab is
            // added. The default extra of 9 matches no branch, which leaves the first added tab
            // current.
            if(tabIndex==0){
            	tabHost.setCurrentTabByTag(homeTag);
            	homeTab.setChecked(true);
            	titleLayout.setVisibility(View.VISIBLE);
            }else if(tabIndex==1){
            	tabHost.setCurrentTabByTag(searchTag);
            	searchTab.setChecked(true);
            	titleLayout.setVisibility(View.GONE); 
            }else if(tabIndex==2){
            	tabHost.setCurrentTabByTag(spotTag);
            	spotTab.setChecked(true);
            	titleLayout.setVisibility(View.GONE); 
            }else if(tabIndex==3){
            	tabHost.setCurrentTabByTag(myGoodsTag);
            	myGoodsTab.setChecked(true);
            	titleLayout.setVisibility(View.GONE); 
            }
        }
        
    }

    /**
     * Sums new_msg_num across all sellers in the chat database; with no sellers or a null list the
     * result is 0.
     */
    private int getUnreadCount() {
        int count = 0;
        List<Seller> mList = ChatDatabase.getAllSellers();
        if (mList == null || mList.size() == 0) {
            count = 0;
        } else {
            for (int i = 0; i < mList.size(); i++) {
                count += mList.get(i).getNew_msg_num();
            }
        }
        return count;
    }

    public void initChat() {
        chatClient = ChatClient.getInstance();
        ChatHelper.runInBackground(new ShareInfoRunnable(this));
    }

    @Override
    public void refresh() {
        CommonUtils.showCartBadge(remindButton, badgeView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 2015 is a custom result code that a child activity returns to ask for the search tab.
        if (resultCode == 2015){
        	tabHost.setCurrentTabByTag(searchTag);
        }
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_msg:
			// Tab 0 is stored before leaving, so onResume reselects home when the user comes back.
			AppContext.getInstance().setSelectedTab(0);
			if(AppConfig.getIsLogin()){
				startActivity(new Intent(MainActivity.this, MessageQueueActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}else{
				Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
			}
            break;
		case R.id.rb_home:
			AppContext.getInstance().setSelectedTab(0);
			tabHost.setCurrentTabByTag(homeTag); 
			titleLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.rb_search:
			AppContext.getInstance().setSelectedTab(1);
            tabHost.setCurrentTabByTag(searchTag); 
			titleLayout.setVisibility(View.GONE);
			break;
		case R.id.rb_spot:
			AppContext.getInstance().setSelectedTab(2);
			tabHost.setCurrentTabByTag(spotTag);
			titleLayout.setVisibility(View.GONE);
			break;
		case R.id.rb_mygoods:
			AppContext.getInstance().setSelectedTab(3);
			if(AppConfig.getIsLogin()){
				tabHost.setCurrentTabByTag(myGoodsTag);
				titleLayout.setVisibility(View.GONE);
			}else{
				// When the user is not logged in, the stored tab is reset to home, so returning
				// from login without logging in lands on home rather than on the My Goods tab.
				AppContext.getInstance().setSelectedTab(0);
				titleLayout.setVisibility(View.GONE);
				Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		default:
			break;
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        JPushInterface.init(this);
        CommonUtils.activityStack.add(MainActivity.this);
        CommonUtils.tempActivities.add(MainActivity.this);
        Intent intent = getIntent();
        // 9 is a sentinel meaning "no tab requested"; initTabs only acts on 0 to 3.
        tabIndex = intent.getIntExtra("type", 9);
        // The device id is computed on every create and overwrites the stored value.
        AppConfig.setDeviceId(new DeviceInfo(this).computeDeviceId());
        initViews();
        initTabs();
        chatMessageReceiver = new MainActivityHandler(this);
        AppContext.getInstance().setCurrentActivity(chatMessageReceiver);
        EventBus.getDefault().register(this);
        // The version check runs on every create, regardless of whether the user is logged in.
        new VersionCheckTask(MainActivity.this).executeOnExecutor(AsyncTask.TASK_EXECUTOR);
        if (AppConfig.getIsLogin()) {
            // The chat database is per user, named "DB_" plus the username, so it has to be opened
            // before initChat and before any unread count is read.
            ChatDatabase.initDatabase(AppContext.getInstance(), "DB_" + AppConfig.getUsername());
            initChat();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(String message) {
        if ("shopping".equals(message)) {
            tabHost.setCurrentTabByTag(homeTag);
        	homeTab.setChecked(true);
        	titleLayout.setVisibility(View.VISIBLE);
        }
        
        if ("refresh_msg_count".equals(message)) {
            
            int count = getUnreadCount();
            AppConfig.setMessageCount(count);
            if (count == 0) {
                msgCountText.setVisibility(View.GONE);
            } else if (count <= 9) {
                msgCountText.setVisibility(View.VISIBLE);
                // Counts from 1 to 9 are shown as-is, and anything from 10 up is capped to "9+" so
                // it fits the badge. For example, 12 shows "9+".
                msgCountText.setText("" + count);
            } else {
                msgCountText.setVisibility(View.VISIBLE);
                msgCountText.setText("9+");
            }
        }
        
        // Sent once the user has logged in after this activity was created, because onCreate only
        // starts chat for a user who is already logged in.
        if ("init_chat".equals(message)) {
            ChatDatabase.initDatabase(AppContext.getInstance(), "DB_" + AppConfig.getUsername());
            initChat();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long nowBackPressTime = System.currentTimeMillis();
            if(nowBackPressTime - lastBackPressTime < backPressInterval){
                finish();
            } else {
                lastBackPressTime = nowBackPressTime;
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startService(new Intent(this, JpushService.class));
        if (AppConfig.getIsLogin()) {

            int count = getUnreadCount();
            AppConfig.setMessageCount(count);
            if (count == 0) {
                msgCountText.setVisibility(View.GONE);
            } else if (count <= 9) {
                msgCountText.setVisibility(View.VISIBLE);
                msgCountText.setText("" + count);
            } else {
                msgCountText.setVisibility(View.VISIBLE);
                msgCountText.setText("9+");
            }
        }else{
            msgCountText.setVisibility(View.GONE);
        }
        // parseInt throws if either version string is not an integer. The dialog only appears when
        // both the flag and the version comparison hold.
        if (needUpdate && Integer.parseInt(localVersion) > Integer.parseInt(remoteVersion)) {
            showUpdateDialog(needUpdate, updateTitle, updateMessage);
        }

        firstResume = false;
        
        // This local shadows the field; the tab comes from the app-wide selection, so it survives
        // trips to other activities.
        int tabIndex=AppContext.getInstance().getSelectedTab();
        if(tabIndex==0){
        	tabHost.setCurrentTabByTag(homeTag); 
            homeTab.setChecked(true);
            titleLayout.setVisibility(View.VISIBLE);
        }else if(tabIndex == 1){
        	tabHost.setCurrentTabByTag(searchTag); 
            searchTab.setChecked(true);
			titleLayout.setVisibility(View.GONE);
        }else if(tabIndex == 2){
        	tabHost.setCurrentTabByTag(spotTag); 
            spotTab.setChecked(true);
			titleLayout.setVisibility(View.GONE);
        }else if(tabIndex == 3){
        	tabHost.setCurrentTabByTag(myGoodsTag); 
            myGoodsTab.setChecked(true);
        }

        CommonUtils.showCartBadge(remindButton, badgeView);
        CommonUtils.showLoading(this, false);
    }



}
