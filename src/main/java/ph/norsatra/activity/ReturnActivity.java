/*
 * Lists the user's return orders and reloads them on demand. onCreate runs bindViews, which looks
 * up the views, wires the listeners and calls loadReturnList, and then setupViews, which builds
 * the adapter over grfOrders and registers this activity with EventBus. A reload always clears the
 * search text and keyword, resets loadingFlag, replaces grfOrders with an empty list, hides the
 * list and starts a ReturnListLoadTask on the thread pool with "5". A reload can start from
 * loadReturnList, from a changed filter in onActivityResult, or from a "Return_reload" event. Row
 * clicks use the position as an index into grfOrders to open details, ask to cancel, or open the
 * shipment bill. The shared state lives in package-private fields, which helper listeners in this
 * package can reach.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.adapter.OnItemClickCallback;
import ph.norsatra.adapter.OnItemSelectCallback;
import ph.norsatra.adapter.ReturnOrderAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.GrfOrder;
import ph.norsatra.entity.Orders;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ConfirmDialogBuilder;
import ph.norsatra.views.LoadingMoreRefreshListView;

public class ReturnActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,OnItemClickCallback,OnItemSelectCallback{
    /** 退换货列表*/
    LoadingMoreRefreshListView orderListView;
    //订单列表
    private List<Orders> ordersList = new ArrayList<Orders>();
    /** 退换货数量*/
    int unusedCount;
    /** 附加提示信息*/
    LinearLayout emptyLayout;
    View emptyView;
    /** 搜索框*/
    EditText searchBar;
    /** 刷新进度*/
    ImageView progressBar;
    /** 去购物按钮*/
    private Button toBuyButton;
    /** 筛选页返回标志*/
    private boolean filterChanged = false;
    /** 返回按钮*/
    private Button backButton;
    /** 筛选按钮*/
    private ImageView filterButton;

    private RelativeLayout orderListLayout;



    /**初始化组件*/
    private void bindViews() {
        orderListLayout = (RelativeLayout) findViewById(R.id.rl_orderlist);
        backButton = (Button) findViewById(R.id.btn_back);
        orderListView = (LoadingMoreRefreshListView) findViewById(R.id.lv_orderlist);
        toBuyButton = (Button) findViewById(R.id.bt_tobuy);
        // The to-buy button goes through onClick, which finishes this page and selects the first
        // tab.
        toBuyButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyView = findViewById(R.id.view_empty);
        progressBar = (ImageView) findViewById(R.id.progressBar_order);
        // Plain row taps open ReturnDetailsActivity through onItemClick.
        orderListView.setOnItemClickListener(this);

        filterButton = (ImageView) findViewById(R.id.iv_myorder_filter);
        // The filter icon opens MyReturnFilterActivity for a result.
        filterButton.setOnClickListener(this);
        // 外部滚轮加载更多
        orderListView.setOnLoadingMoreListener(new ReturnLoadMoreListener(this));

        // Must be assigned before loadReturnList below, which clears searchBar when the network is
        // up.
        searchBar = (EditText) findViewById(R.id.et_searchbar);

        // 从网络异步获取数据
        loadReturnList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        // bindViews has already started the first load when setupViews creates the adapter and
        // registers for events.
        bindViews();
        setupViews();
    }

    /** 搜索关键字*/
    String keyword;
    /** 当前页*/
    int pageIndex;


    /**退换货列表加载*/
    public void loadReturnList() {
        // Both overlays are looked up again on every call; they start hidden and the network test
        // decides which one is shown.
        RelativeLayout reloadLayout_0 = (RelativeLayout) findViewById(R.id.rl_no_return);
        RelativeLayout reloadLayout_2 = (RelativeLayout) findViewById(R.id.rl_no_network);
        reloadLayout_0.setVisibility(View.GONE);
        reloadLayout_2.setVisibility(View.GONE);
        //点击重新请求列表
        reloadLayout_0.setOnClickListener(new ReloadListClickListener(this, reloadLayout_0, reloadLayout_2));
        reloadLayout_2.setOnClickListener(new ReloadListClickListenerCopy(this, reloadLayout_0, reloadLayout_2));
        // The empty layout is shown in both branches; the overlays inside it decide what the user
        // sees.
        emptyLayout.setVisibility(View.VISIBLE);
        if (Utils.isNetworkConnected(ReturnActivity.this)) {
            // While online, rl_no_return is shown and the list is hidden and disabled when the
            // task starts.
            reloadLayout_0.setVisibility(View.VISIBLE);
            reloadLayout_2.setVisibility(View.GONE);
            searchBar.setText("");
            orderListView.setEnabled(false);
            orderListView.setVisibility(View.GONE);
            // Keyword, loading flag and list are reset together, so paging starts again from an
            // empty list.
            keyword   = "";
            loadingFlag = false;
            grfOrders = new ArrayList<GrfOrder>();
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queueing on the serial default.
            new ReturnListLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
        } else {
            reloadLayout_0.setVisibility(View.GONE);
            // Offline, no task starts and only rl_no_network is shown.
            reloadLayout_2.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        // This activity is passed twice, as the click callback and the select callback, so adapter
        // events come back to onItemClick2 and onItemSelect.
        orderAdapter = new ReturnOrderAdapter(this, grfOrders, this, this);
        orderListView.setAdapter(orderAdapter);
        // button onClickListener
        backButton.setOnClickListener(new ReturnBackListener(this));

        // finish() does not end this method: the search listener and EventBus registration below
        // still run, and bindViews has already started a load.
        if (!AppConfig.getIsLogin()) {
            Intent loginIntent = new Intent(ReturnActivity.this, SignInOrRegisterActivity.class);
            startActivity(loginIntent);
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        //搜索功能
        searchBar.setOnKeyListener(new SearchKeyListener(this));

        // Paired with unregister in onDestroy; String events are then delivered to
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }
    /**
     * Current filter, compared with the one returned from the filter page.
     */
    String filterId = "2";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are not checked, so every returned result is handled as a
        // filter result.
        super.onActivityResult(requestCode, resultCode, data);
        keyword = "";
        // This local shadows the field; this.filterId below is the filter currently applied.
        String filterId = data.getExtras().getString("filterId");
        //订单筛选标识
        filterChanged=true;

        if (Utils.isNetworkConnected(this)) {
            // Reloads only on a change: with the current "2", a returned "2" does nothing, while
            // any other id is stored and the list reloaded.
            if(!this.filterId.equals(filterId)) {
                this.filterId = filterId;
                searchBar.setText("");
                orderListView.setEnabled(false);
                orderListView.setVisibility(View.GONE);
                keyword = "";
                loadingFlag = false;
                grfOrders = new ArrayList<GrfOrder>();
                new ReturnListLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");
            }
        }else {
            // Offline, the new id is not stored, so choosing the same filter again later still
            // counts as a change.
            orderListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**退换货信息列表*/
    List<GrfOrder> grfOrders = new ArrayList<GrfOrder>();
    /**退换货适配器*/
    ReturnOrderAdapter orderAdapter;

    /**
     * Request code used in startActivityForResult; public, static and not final.
     */
    public static int REQUEST_FILTER = 110;
    /** 加载更多标志*/
    boolean loadingFlag = false;

    /** 初始化标志*/
    private boolean initializedFlag = false;

    /** 刷新标志*/
    boolean refreshingFlag = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tobuy:
                // finish() only schedules the close, so the tab change on the next line still
                // runs.
                ReturnActivity.this.finish();
                AppContext.getInstance().setCurrentTab(0);
                break;
            case R.id.iv_myorder_filter:
                Intent intent = new Intent(this, MyReturnFilterActivity.class);
                // The chosen filter comes back through onActivityResult.
                startActivityForResult(intent, REQUEST_FILTER);
                // Add turn over animation for page switch
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

        }
    }

    /**listView中每一个条目的点击事件*/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ReturnDetailsActivity.class);
        // position is used as-is as an index into grfOrders, so it must match the adapter's rows.
        intent.putExtra("grfOrderId", grfOrders.get(position).getGrfOrderId());
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /** Cancel return */
    @Override
    public void onItemClick2(final int position) {
        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
        // Shows the order number of the row. Yes goes to ReturnSelectClickListener with the same
        // position, and No goes to DismissDialogListener.
        dialog.setMessage("Are you sure you want to cancel return No." + grfOrders.get(position).getGrfOrderNo() + "?");
        dialog.setTitle("Cancel return");
        dialog.setPositiveButton("Yes", new ReturnSelectClickListener(this, position));
        dialog.setNegativeButton("No", new DismissDialogListener(this));
        dialog.create().show();
    }

    /** Open the shipment bill */
    @Override
    public void onItemSelect(int position) {
        // Same index use as onItemClick, but opens the shipment bill for that row.
        Intent intent = new Intent(this, ShipmentsBillActivity.class);
        intent.putExtra("grfOrderId", grfOrders.get(position).getGrfOrderId());
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * EventBus event catcher
     */
    public void onEventMainThread(String event) {
        // Only this exact string triggers a reload. It runs the same reset as loadReturnList's
        // online branch, but with no network test and no overlay changes.
        if ("Return_reload".equals(event)) {
            searchBar.setText("");
            orderListView.setEnabled(false);
            orderListView.setVisibility(View.GONE);
            keyword = "";
            loadingFlag = false;
            grfOrders = new ArrayList<GrfOrder>();
            new ReturnListLoadTask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, "5");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
