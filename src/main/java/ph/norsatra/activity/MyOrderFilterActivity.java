/*
 * Lets the user choose an order status filter and returns it to the caller. The list is built from
 * two index-aligned arrays of status ids and labels, with a separate "all" row above it. Whether
 * the user leaves by the back button or the hardware back key, the activity finishes with result
 * code 100 and the current selectedFilterId in the "filterId" extra.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.OrderFilterAdapter;
import ph.norsatra.entity.OrderFilter;

/**
 * 用于过滤订单的activity
 * 
 */
public class MyOrderFilterActivity extends Activity implements View.OnClickListener {
    private Button backButton;
    private ListView filterListView;
    private RelativeLayout allLayout;
    OrderFilterAdapter filterAdapter;
    ImageView allChooseIcon;
    /**
     * filterIds[i] is the id returned for the label filterNames[i]; both arrays must keep the same
     * length because initFilterList indexes them together.
     */
    String filterIds[] = {"2", "10", "-1", "0", "1"};
    String filterNames[] = {"Processing Order", "Completed", "Cancelled", "Waiting for Payment", "Transporting"};
    /**
     * Returned as is if the user leaves without changing the selection.
     */
    String selectedFilterId = "all";

    private void initViews() {
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
		allLayout.setOnClickListener(this);
		allChooseIcon = (ImageView) findViewById(R.id.iv_all_choose);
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
        filterListView.setOnItemClickListener(new MyOrderFilterItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                Intent data = new Intent();
                data.putExtra("filterId", selectedFilterId);
                setResult(100, data);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Choosing "all" shows its check icon, turns off row highlighting in the adapter and
            // redraws the rows before resetting the id.
            case R.id.rl_all:
                allChooseIcon.setVisibility(View.VISIBLE);
                filterAdapter.setSelectionEnabled(false);
                filterAdapter.notifyDataSetInvalidated();
            	
                selectedFilterId = "all";
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_filter);
        initViews();
        initFilterList();
    }
    
    /**
     * Only the back key is intercepted, returning the same result as the back button; other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            data.putExtra("filterId", selectedFilterId);
            setResult(100, data);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
