/*
 * Shows delivery tracking for one order. onCreate reads orderNo and mainOrder from the intent
 * extras and finds the views. It then wires the back button and starts TraceInfoTask on the
 * project's own AsyncTask thread pool. initViews must run before initData, which uses btnBack.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.TraceAdapter;
import ph.norsatra.adapter.TraceListener;
import ph.norsatra.entity.TraceInfo;
import ph.norsatra.http.core.AsyncTask;

public class OrderTrackingActivity extends Activity implements
		TraceListener {
    String orderNo;
    String mainOrder;
	private Button btnBack;

	ImageView progressBar;
	ListView lvTracking;
	TraceAdapter traceAdapter;
	List<TraceInfo> traceInfoList;

	private void initViews() {
		btnBack = (Button) findViewById(R.id.bt_back);

		progressBar = (ImageView) findViewById(R.id.progressBar);
		lvTracking = (ListView) findViewById(R.id.lv_tracking);
	}

	private void initData() {
		btnBack.setOnClickListener(new OrderTrackingBackClickListener(this));

		new TraceInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_order_deliver);
        // getExtras() is dereferenced directly, so the starting intent must carry extras.
        orderNo = getIntent().getExtras().getString("orderNo");
        mainOrder = getIntent().getExtras().getString("mainOrder");
		initViews();
		initData();
	}

}
