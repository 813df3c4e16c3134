/*
 * Shows the user's shipping addresses in a list, with back and add buttons plus a second add
 * button in the empty state. onCreate finds the views, starts the first load through loadAddresses
 * and then wires the buttons. loadAddresses chooses between starting a background load and showing
 * the offline layout. onResume starts another load each time the screen returns.
 */
package ph.norsatra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.ShippingAddressAdapter;
import ph.norsatra.entity.ShippingAddress;
import ph.norsatra.utils.Utils;

public class ShippingAddressActivity extends Activity {

    private Button backButton;

    LinearLayout topAddLayout;
    private Button addButton;
    ListView listView;
    ShippingAddressAdapter adapter;
    List<ShippingAddress> addresses;
    ImageView progressBar;
    View emptyView;

    LinearLayout emptyLayout;
    private Button addAddressButton;

    private void initViews() {
        topAddLayout = (LinearLayout) findViewById(R.id.ll_top_add);
        backButton = (Button) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.lv_shipping_address);
        progressBar = (ImageView) findViewById(R.id.progressBar_shipping_address);
        addButton = (Button) findViewById(R.id.btn_add);
        emptyView = findViewById(R.id.view_empty);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);

        addAddressButton = (Button) findViewById(R.id.btn_addaddress);


        // Runs while the views are found, so the first load starts before initListeners has wired
        // any button.
        loadAddresses();
    }

    private void initListeners() {
        backButton.setOnClickListener(new ShippingAddressBackListener(this));
        addButton.setOnClickListener(new AddAddressButtonListener(this));

        addAddressButton.setOnClickListener(new AddAddressClickListener(this));
    }

    /**
     * Both state layouts are hidden first, then at most one is shown. When online, the
     * empty-address layout becomes visible and a load task starts on the shared thread pool. When
     * offline, emptyView and the no-network layout appear instead. Each call attaches new click
     * listeners to both layouts.
     */
    public void loadAddresses() {
        RelativeLayout newLayout = (RelativeLayout) findViewById(R.id.rl_empty_address);
        RelativeLayout errorLayout = (RelativeLayout) findViewById(R.id.rl_no_network);


        newLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        newLayout.setOnClickListener(new ShippingAddressLoadClickListener(this));
        errorLayout.setOnClickListener(new ShippingAddressRefreshListener(this));
        if (Utils.isNetworkConnected(this)) {
            newLayout.setVisibility(View.VISIBLE);
            new ShippingAddressLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);

        initViews();
        initListeners();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume without the network check that loadAddresses makes. On first
        // launch this follows the load that initViews already started, so two loads run.
        new ShippingAddressLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }


}
