/*
 * Lists three sort choices for the user to pick from. A tap on a row goes to the item listener,
 * and the back button goes to the confirm listener, which both have access to sortType.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.StringSortAdapter;

public class SortChooseActivity extends Activity {

    private List<String> sortOptions;
    private ListView listView;

    StringSortAdapter sortAdapter;
    /**
     * Starts at "2" until the item listener changes it.
     */
    String sortType = "2";

    private Button backButton;

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_type);
        // List positions 0, 1 and 2 follow this add order. sortOptions must already exist, which
        // is why onCreate creates it before calling initViews.
        sortOptions.add("Price:Low to High");
        sortOptions.add("Price:High to Low");
        sortOptions.add("Rating:High to Low");
        sortAdapter = new StringSortAdapter(this, sortOptions);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new SortItemClickListener(this));
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new SortConfirmClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sort);

        sortOptions = new ArrayList<String>();


        initViews();

    }

}
