/*
 * Shows the user's wish list in a list that loads more pages on scroll, with actions to move an
 * item to the basket or remove it. refreshWishList starts a background load or shows the offline
 * layout. Each item action stores clickPosition and starts a task for that row. The screen also
 * registers with EventBus and finishes when it receives the string "close".
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import ph.norsatra.R;
import ph.norsatra.adapter.WishActionListener;
import ph.norsatra.adapter.WishListAdapter;
import ph.norsatra.entity.Goods;
import ph.norsatra.http.core.AsyncTask;
import ph.norsatra.utils.CommonUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.LoadingMoreRefreshListView;

public class WishListActivity extends Activity implements WishActionListener {

    private Button backButton;

    LoadingMoreRefreshListView listView;
    WishListAdapter adapter;
    ImageView progressBar;
    View emptyView;
    List<Goods> goods = new ArrayList<Goods>();
    /**
     * loading, finished and pageIndex track paging for the load tasks and the load-more callback;
     * pageIndex starts at page 1.
     */
    boolean loading = false;
    Boolean finished = false;
    /**
     * The row of the last primary or secondary action, kept for use after the background task
     * finishes.
     */
    int clickPosition;

    private Handler myHandler = new WishListHandler(this);
    int pageIndex = 1;

    private void initViews() {

        backButton = (Button) findViewById(R.id.btn_back);
        listView = (LoadingMoreRefreshListView) findViewById(R.id.lv_wish_list);
        progressBar = (ImageView) findViewById(R.id.progressBar_wishlist);
        emptyView = findViewById(R.id.view_empty);
        refreshWishList();
        // Registration happens after the first load starts. It is matched by the unregister in
        // onDestroy, so the bus does not keep this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    private void initListeners() {
        backButton.setOnClickListener(new WishListBackClickListener(this));

        listView.setOnItemClickListener(new WishListItemClickListener(this));

        listView.setOnLoadingMoreListener(new WishListRefreshCallback(this));
    }

    /**
     * Both state layouts are hidden first. When online, the empty-wishlist layout shows and a load
     * task starts with the argument "5". When offline, the progress animation stops and the empty
     * and no-network views show.
     */
    public void refreshWishList() {
        RelativeLayout newLayout = (RelativeLayout) findViewById(R.id.rl_empty_wishlist);
        RelativeLayout errorLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
        newLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        newLayout.setOnClickListener(new WishListEmptyClickListener(this));
        errorLayout.setOnClickListener(new WishListErrorClickListener(this));
        if (Utils.isNetworkConnected(this)) {
            newLayout.setVisibility(View.VISIBLE);
            new WishListLoadTask(this).executeOnExecutor(AsyncTask.TASK_EXECUTOR, "5");
        } else {
            CommonUtils.setAnimationPlaying(progressBar, false);
            emptyView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the wish item at the position to the basket.
     */
    @Override
    public void onPrimaryAction(int position) {
        this.clickPosition = position;
        // The position goes to the task as a string, and the row itself is read later through
        // clickPosition.
        new WishListAddToCartTask(this).executeOnExecutor(AsyncTask.TASK_EXECUTOR, String.valueOf(position));
    }

    /**
     * Removes the item at the position from the wish list.
     */
    @Override
    public void onSecondaryAction(int position) {
        // The ids are read before the task starts, so the row at this position must still exist in
        // goods.
        String favoriteId = goods.get(position).getFavoriteId();
        String productId = goods.get(position).getProductId();
        this.clickPosition = position;
        new WishListDeleteTask(this).executeOnExecutor(AsyncTask.TASK_EXECUTOR, favoriteId, productId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wish_list);

        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls methods with this name on the main thread for each posted String. Only
     * "close" is acted on; any other message is ignored.
     */
    public void onEventMainThread(String msg) {
        if ("close".equals(msg)) {
            finish();
        }
    }

}
