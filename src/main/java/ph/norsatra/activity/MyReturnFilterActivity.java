/*
 * Lets the user pick a return order status filter and sends it back to the caller. The rows come
 * from index-aligned id and label arrays, and the first row is preselected when the list is built.
 * Both the back button and the hardware back key finish with result code
 * ReturnActivity.REQUEST_FILTER and the selected id in the "filterId" extra.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.OrderFilterAdapter;
import ph.norsatra.entity.OrderFilter;

/**
 * 用于过滤退货订单信息的activity
 */
public class MyReturnFilterActivity extends Activity implements View.OnClickListener {
    private Button backButton;
    private ListView filterListView;
    OrderFilterAdapter filterAdapter;
    /**
     * Here id "2" is the "All" entry; the two arrays must keep equal lengths because they are read
     * by the same index.
     */
    String filterIds[] = {"2", "0", "1", "-1"};
    String filterNames[] = {"All", "Processing ", "Succeed ", "Closed"};
    String selectedFilterId = "2";

    private void initViews() {
        backButton = (Button) findViewById(R.id.btn_back);
        filterListView = (ListView) findViewById(R.id.lv_filter);
    }
    
    private void initFilterList() {
        List<OrderFilter> filterList = new ArrayList<OrderFilter>();
        for (int i = 0; i < filterIds.length; i ++) {
            OrderFilter filter = new OrderFilter();
            filter.setFilterId(filterIds[i]);
            filter.setFilterName(filterNames[i]);
            filterList.add(filter);
        }
        filterAdapter = new OrderFilterAdapter(this, filterList);
        filterListView.setAdapter(filterAdapter);
        backButton.setOnClickListener(this);
        // Highlights row 0 and sets selectedFilterId to its id "2", so leaving without a choice
        // returns the "All" filter.
        filterAdapter.setSelectedPosition(0);
        filterAdapter.notifyDataSetInvalidated();
        selectedFilterId = filterIds[0];
        filterListView.setOnItemClickListener(new MyReturnFilterItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                Intent data = new Intent();
                data.putExtra("filterId", selectedFilterId);
                setResult(ReturnActivity.REQUEST_FILTER, data);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_filter);
        initViews();
        initFilterList();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            data.putExtra("filterId", selectedFilterId);
            setResult(ReturnActivity.REQUEST_FILTER, data);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
