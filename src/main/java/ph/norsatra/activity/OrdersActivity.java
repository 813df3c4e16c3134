/*
 * Lists the signed-in user's orders. They reload after a filter change, on an "Order_reload"
 * event, and through the listeners set on the empty and no-network layouts. onCreate runs
 * initViews, initData and loadOrders in that order. OrderListTask loads all orders;
 * OrderStatusListTask is used when currentFilterId names a status filter, and both get the
 * argument "5". An order's button either shows the cancel popup or opens Return_Submit_Activity,
 * depending on that order's flags.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.MyOrdersAdapter;
import ph.norsatra.adapter.OrderActionCallback;
import ph.norsatra.application.AppContext;
import ph.norsatra.entity.ListPopWindow;
import ph.norsatra.entity.MyOrders;
import ph.norsatra.entity.Orders;
import ph.norsatra.entity.PopBean;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingMoreRefreshListView;

public class OrdersActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OrderActionCallback {
	private Button btnBack;
	LoadingMoreRefreshListView ordersListView;
	MyOrdersAdapter ordersAdapter;
	/**
	 * Row of the last order button pressed, set before the cancel popup opens.
	 */
	int selectedPosition;
	private List<Orders> ordersList = new ArrayList<Orders>();
    boolean isRefreshing;
    boolean filterApplied;

    /**
     * "all" means no status filter; any other value makes reloads use OrderStatusListTask.
     */
    String currentFilterId = "all";
	List<PopBean> popBeans = new ArrayList<PopBean>();
	ListPopWindow popWindow;
	boolean isLoadingMore;
	boolean isEmptyState;
	List<MyOrders> myOrders = new ArrayList<MyOrders>();
	EditText searchEdit;
	ImageView progressBarView;
	LinearLayout emptyLayout;
	View emptyView;
	private ImageView ivFilter;
	private RelativeLayout rlOrderList;
	private Button btnToBuy;

	int pageNumber = 1;

	private void initViews() {
		rlOrderList = (RelativeLayout) findViewById(R.id.rl_orderlist);
		btnBack = (Button) findViewById(R.id.btn_back);
		ordersListView = (LoadingMoreRefreshListView) findViewById(R.id.lv_orderlist);
		btnToBuy = (Button) findViewById(R.id.bt_tobuy);
		btnToBuy.setOnClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		emptyView = findViewById(R.id.view_empty);
		progressBarView = (ImageView) findViewById(R.id.progressBar_order);
		ordersListView.setOnItemClickListener(this);
		ivFilter = (ImageView) findViewById(R.id.iv_myorder_filter);
		ivFilter.setOnClickListener(this);
		// Requests to load more are handed to OrdersLoadMoreListener, which is given this
		// activity.
		ordersListView.setOnLoadingMoreListener(new OrdersLoadMoreListener(this));
		searchEdit = (EditText) findViewById(R.id.et_searchbar);
	}

	private void initData() {
		ordersAdapter = new MyOrdersAdapter(this, myOrders, this);
		ordersListView.setAdapter(ordersAdapter);
		btnBack.setOnClickListener(new OrdersBackClickListener(this));
		// finish() only schedules the close, so the rest of initData and then loadOrders still run
		// for a signed-out user.
		if (!AppConfig.getIsLogin()) {
			startActivity(new Intent(this, SignInOrRegisterActivity.class));
			finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
		searchEdit.setOnKeyListener(new OrderSearchKeyListener(this));

		// Registered for the String events handled by onEventMainThread; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	final void initPopWindow() {
		popWindow = new ListPopWindow(this, new OrderFilterItemClickListener(this),
				new OrderFilterBottomClickListener(this), rlOrderList, popBeans, "Cancel",
				"Please Select");
	}

	public void loadOrders() {
		final RelativeLayout layoutEmpty = (RelativeLayout) findViewById(R.id.rl_order_empty);
		final RelativeLayout layoutNoNetwork = (RelativeLayout) findViewById(R.id.rl_no_network);

		// Both listeners are given both layouts, and they are set again on every call.
		layoutEmpty.setOnClickListener(new OrdersNetworkReloadListener(this,
				layoutEmpty, layoutNoNetwork));
		layoutNoNetwork.setOnClickListener(new OrdersRetryListener(this, layoutEmpty,
				layoutNoNetwork));

		// The list is hidden in both branches. When offline, the no-network layout is shown in
		// place of the empty layout.
		emptyLayout.setVisibility(View.VISIBLE);
		ordersListView.setVisibility(View.GONE);

		if (Utils.isNetworkConnected(this)) {
			layoutEmpty.setVisibility(View.VISIBLE);
			layoutNoNetwork.setVisibility(View.GONE);
			// A fresh load always drops any filter and starts from a new, empty order list.
			currentFilterId = "all";
			ordersListView.setEnabled(false);
			isRefreshing = false;
			myOrders = new ArrayList<MyOrders>();

			new OrderListTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, "5");

		} else {
			layoutEmpty.setVisibility(View.GONE);
			layoutNoNetwork.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onOrderButtonClick(int position) {
		this.selectedPosition = position;
		// The cancel popup takes precedence when both flags are set; with neither flag, the tap
		// does nothing.
		if (this.myOrders.get(position).isShowCancelButton()) {
			popWindow.showAtLocation(this.rlOrderList, 81, 0, 0);
		} else if (this.myOrders.get(position).isShowGrfButton()) {
			Intent intent = new Intent(this, Return_Submit_Activity.class);
			intent.putExtra("orderId",
					this.myOrders.get(position).getOrderNo());
			intent.putExtra("position", position);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	/**
	 * Any result carrying data is read as a filter choice. With "all" current, picking a status id
	 * starts OrderStatusListTask, while picking "all" again reloads nothing.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // emptyLayout is hidden first and shown again only when offline.
        emptyLayout.setVisibility(View.GONE);
        String filter;

        if (Utils.isNetworkConnected(this)) {
            if (data != null) {
                filter = data.getExtras().getString("filterId");

                filterApplied = true;
                // A reload happens only when the returned filter differs from the current one.
                if (!currentFilterId.equals(filter)) {

                    ordersListView.setEnabled(false);
                    ordersListView.setVisibility(View.GONE);

                    currentFilterId = filter;
                    if (!filter.equals("all")) {
                        filterApplied = true;
                        isRefreshing = false;
                        myOrders = new ArrayList<MyOrders>();

                        new OrderStatusListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");

                    } else {
                        isRefreshing = false;
                        myOrders = new ArrayList<MyOrders>();

                        new OrderListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");

                    }
                }
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

	@Override
	public void onClick(View view) {
		Intent intent;

		switch (view.getId()) {
			default :
				return;
			// Leaving to shop also resets the app's current tab to 0.
			case R.id.bt_tobuy :
				finish();
				AppContext.getInstance().setCurrentTab(0);
				break;
			case R.id.iv_myorder_filter :
				intent = new Intent(this, MyOrderFilterActivity.class);
				startActivityForResult(intent, 100);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				return;

		}
	}

	@Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_orders);
        initViews();
        initData();
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

	/**
	 * Other strings posted on EventBus are ignored. A reload keeps the current filter, whereas
	 * loadOrders resets it to "all".
	 */
	public void onEventMainThread(String event) {
		if ("Order_reload".equals(event)) {
			this.ordersListView.setEnabled(false);
			this.ordersListView.setVisibility(View.GONE);

			if (!this.currentFilterId.equals("all")) {
				this.isRefreshing = false;
				this.myOrders = new ArrayList<MyOrders>();

				new OrderStatusListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");

			} else {
				this.isRefreshing = false;
				this.myOrders = new ArrayList<MyOrders>();

				new OrderListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "5");

			}
		}
	}


	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        // position indexes myOrders directly, so that list must match the rows shown. The order is
        // passed whole as an intent extra.
        intent.putExtra("order", this.myOrders.get(position));
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
