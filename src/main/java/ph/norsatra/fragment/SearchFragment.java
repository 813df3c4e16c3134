/*
 * Search screen that keeps a local history of past keywords in the records table and loads hot
 * searches in the background. onCreateView creates the database helper, binds the views and starts
 * the hot search task. onActivityCreated then sets up focus, the keyboard, the listeners and the
 * first history list. The history helpers use a readable or writable database for each call, and
 * the listener classes call them through this fragment. The fields are package-private, so those
 * listeners reach the views and lists directly.
 */
package ph.norsatra.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import ph.norsatra.R;
import ph.norsatra.adapter.SearchHistoryAdapter;
import ph.norsatra.application.AppContext;
import ph.norsatra.db.DatabaseHelper;
import ph.norsatra.entity.HotSearch;
import ph.norsatra.entity.CustomHeigtLV;
import ph.norsatra.utils.Utils;

public class SearchFragment extends Fragment implements View.OnClickListener {

    private TextView cancelText;
    TextView clearText;

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    RelativeLayout historyLayout;
    ImageView progressBar;

    EditText searchInput = null;
    private Button clearButton = null;
    LinearLayout clearLayout = null;

    /**
     * Replaced with a new list on each searchHistory call, not cleared in place.
     */
    List<String> historyNames;
    private BaseAdapter adapter;

    CustomHeigtLV searchList;
    List<HotSearch> hotSearches = new ArrayList<>();
    CustomHeigtLV hotSearchList;
    Tracker tracker;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_search_text:
                Utils.hintInput(searchInput);
                break;
        }
    }


    /**
     * Depends on the views bound in onCreateView; calling it earlier would hit null fields.
     */
    private void initViews() {

        searchInput.setFocusable(true);
        // An empty keyword gives the pattern "%%", which matches every stored name, so the full
        // history is listed.
        searchHistory("");
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        Utils.showInput(searchInput);
        // Replaces the SearchClearListener set in onCreateView; a view keeps only its last click
        // listener.
        clearButton.setOnClickListener(new ClearSearchListener(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        // Replaces this fragment as clearText's listener, so onClick never sees that view.
        clearText.setOnClickListener(new CloseSearchListener(this));
        searchList.setOnItemClickListener(new KeywordItemClickListener(this));
        hotSearchList.setOnItemClickListener(new HotSearchItemClickListener(this));
    }

    /**
     * Substring search newest first, because higher ids come first. % or _ typed by the user act
     * as LIKE wildcards.
     */
    final void searchHistory(String keyWord) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + keyWord + "%"});
        historyNames = new ArrayList<>();
        while (cursor.moveToNext()) {
            historyNames
                    .add(cursor.getString(cursor.getColumnIndex("name")));

        }
        cursor.close();

        // An empty result hides the history section; this method never shows it again.
        if (historyNames.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        }

        adapter = new SearchHistoryAdapter(getActivity(),
                historyNames);

        searchList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Deletes every stored keyword; the on-screen list is not refreshed here.
     */
    final void clearHistory() {
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from records");
        database.close();
    }

    /**
     * Exact match on the name, unlike the substring search in searchHistory.
     */
    final boolean hasHistory(String name) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?",
                new String[]{name});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * Inserts without checking hasHistory, so the same name can be stored more than once unless
     * checked first.
     */
    final void saveHistory(String name) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("insert into records(name) values(?)", new Object[]{name});
        database.close();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The helper must exist before onActivityCreated runs the first history query.
        dbHelper = new DatabaseHelper(getActivity());

        View view = inflater.inflate(R.layout.activity_search, container, false);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel_search_text);
        cancelText.setOnClickListener(this);
        historyLayout = (RelativeLayout) view.findViewById(R.id.ll_his);
        progressBar = (ImageView) view.findViewById(R.id.progressBar_search);
        searchInput = (EditText) view.findViewById(R.id.et_search);
        clearLayout = (LinearLayout) view.findViewById(R.id.layout_clear_search_text);
        clearButton = (Button) view.findViewById(R.id.btn_clear_search_text);
        clearButton.setOnClickListener(new SearchClearListener(this));
        clearText = (TextView) view.findViewById(R.id.tv_clear);
        // The same listener is replaced in initViews.
        clearText.setOnClickListener(this);
        searchList = (CustomHeigtLV) view.findViewById(R.id.lv_search);
        hotSearchList = (CustomHeigtLV) view.findViewById(R.id.lv_hot_search);
        // Starts as soon as the view is built, in parallel with other tasks on the pool.
        HotSearchTask task = new HotSearchTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        tracker = AppContext.getInstance().getTracker();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
