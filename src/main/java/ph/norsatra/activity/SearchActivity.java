/*
 * Search screen. initViews registers the activity with EventBus, starts HotSearchLoadTask, focuses
 * the search field, opens the keyboard and attaches listeners. It then lists past searches from
 * the local SQLite "records" table. The history helpers each get a database from dbHelper; the
 * write helpers close it after their single statement. A posted "close" string ends the screen,
 * and onDestroy unregisters from EventBus.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.SearchHistoryAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.db.DatabaseHelper;
import ph.norsatra.entity.HotSearch;
import ph.norsatra.entity.CustomHeigtLV;
import ph.norsatra.utils.Utils;

/**
 * 搜索商品界面activity
 */
public class SearchActivity extends Activity {

    EditText searchEdit = null;
    private Button clearButton = null;
    LinearLayout clearLayout = null;
    /**
     * Built at field initialization with this activity as its context.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(this);// DatabaseHelper
    /**
     * Shared by clearHistory and insertHistory, which each reopen it writable and close it after
     * one statement.
     */
    private SQLiteDatabase database;// 数据库对象
    TextView clearHistoryView;
    CustomHeigtLV hotSearchList;
    CustomHeigtLV searchResultList;
    List<String> searchResults;
    List<HotSearch> hotSearches = new ArrayList<>();
    private BaseAdapter resultAdapter;
    RelativeLayout historyLayout;

    ImageView progressView;
    private TextView cancelView;

    Tracker tracker;

    private void initViews() {
    	// Paired with the unregister in onDestroy.
    	EventBus.getDefault().register(this);
        cancelView = (TextView) findViewById(R.id.tv_cancel_search_text);
        cancelView.setOnClickListener(new SearchExitClickListener(this));

        progressView = (ImageView) findViewById(R.id.progressBar_search);

        hotSearchList = (CustomHeigtLV) findViewById(R.id.lv_hot_search);

        HotSearchLoadTask hotSearchLoadTask = new HotSearchLoadTask(this);
        hotSearchLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        hotSearchList.setOnItemClickListener(new HotSearchItemClickListener(this));

        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setFocusable(true);
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        clearButton = (Button) findViewById(R.id.btn_clear_search_text);
        clearLayout = (LinearLayout) findViewById(R.id.layout_clear_search_text);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        Utils.showInput(searchEdit);
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchEdit.setOnKeyListener(new SearchKeyListener2(this));
        historyLayout = (RelativeLayout) findViewById(R.id.ll_his);
        clearHistoryView = (TextView) findViewById(R.id.tv_clear);
        clearHistoryView
                .setOnClickListener(new SearchHistoryClearClickListener(this));

        searchResultList = (CustomHeigtLV) findViewById(R.id.lv_search);
        searchResultList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        // An empty keyword becomes LIKE '%%', which matches every row, listed newest first.
        queryHistory("");    //根据关键字搜索历史记录
    }

    /**
     * 清空查询记录
     */
    final void clearHistory() {
        database = dbHelper.getWritableDatabase();
        // Removes every history row; the list on screen is not refreshed here.
        database.execSQL("delete from records");
        database.close();
    }

    /**
     * 添加查询记录
     */
    final void insertHistory(String name) {
        database = dbHelper.getWritableDatabase();
        // The keyword is bound as a parameter rather than spliced into the SQL.
        database.execSQL("insert into records(name) values(?)", new Object[] { name });
        database.close();
    }

    /**
     * 查询历史记录
     */
    final void queryHistory(String name) {
        // Matches any stored name containing the keyword, ordered by descending id; the cursor is
        // closed after all rows are read.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[] { "%" + name + "%" });
        searchResults = new ArrayList<>();

        while (c.moveToNext()) {
            String tempName = c
                    .getString(c.getColumnIndex("name"));
            searchResults.add(tempName);
        }
        c.close();
        // Hides the history section when nothing matches.
        if (searchResults.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        }
        // A new adapter is built on the fresh list each call, so earlier results are dropped.
        resultAdapter = new SearchHistoryAdapter(this, searchResults);
        searchResultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * 是否已经存在相同关键字的记录
     */
    final boolean hasHistory(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(
                "select id as _id,name from records where name =?", new String[] { name });
        // An exact match on name, where any single row means the keyword already exists. The
        // cursor is closed on both return paths.
        if (c.moveToNext()) {
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        // 获取google analytics tracker
        tracker = AppContext.getInstance().getTracker();
    }

    @Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
        super.onDestroy();
	}

    /**
     * greenrobot EventBus calls methods with this name on the main thread for each posted String;
     * only "close" has an effect.
     */
    public void onEventMainThread(String msg)
	{
        if ("close".equals(msg)) {
            SearchActivity.this.finish();

        }
    }
}
