/*
 * Robolectric tests for product search: the search tab inside MainActivity with its hot searches
 * and history, the standalone search screen, and the results screen's paging, sort, filter and
 * empty state. A brand listing opened from the home page data is tested too. Queries are typed and
 * sent with an Enter key event. The started results intent is then either launched or built
 * through an ActivityController, which lets a test pause, resume or destroy it. Sort, filter and
 * brand screens are opened and answered with BrowseTest's open and result helpers. The results
 * screen is paused and resumed after each answer so it reloads with the new criteria.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.norsatra.BrowseTest.open;
import static ph.norsatra.BrowseTest.result;
import static ph.norsatra.BrowseTest.rows;
import static ph.norsatra.BrowseTest.shows;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.SearchActivity;
import ph.norsatra.activity.SearchGoodsListActivity;
import ph.norsatra.entity.Category;

public class SearchTest extends AppTest {

    static void enter(EditText box, String text) {
        // Focus is requested before the text is set, so the box receives the key event. On
        // SearchActivity the shadow's current focus is also set, for code that reads the
        // activity's current focus.
        box.requestFocus();
        box.setText(text);
        if (box.getContext() instanceof SearchActivity) shadowOf((Activity) box.getContext()).setCurrentFocus(box);
        // Only ACTION_DOWN of Enter is sent; the search listeners are expected to act on the key
        // down.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchTabShowsHotSearchesKeepsHistoryAndOpensResults() {
        // MainActivity is built with a full setup lifecycle, and the search tab is then clicked
        // and idled so its lists load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView hot = main.findViewById(R.id.lv_hot_search);
        waitFor(() -> rows(hot).size() > 0);
        assertTrue(rows(hot).toString(), rows(hot).contains("shirt"));

        EditText box = main.findViewById(R.id.et_search);
        // A query of only spaces starts no results screen and is not added to history.
        enter(box, "   ");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        enter(box, "mango");
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals("mango", results.getStringExtra("key"));
        ListView history = main.findViewById(R.id.lv_search);
        // Clearing the box shows the history list, which now holds only "mango".
        box.setText("");
        assertEquals(Arrays.asList("mango"), rows(history));
        // The results screen is built through a controller, so it can be destroyed below.
        ActivityController<SearchGoodsListActivity> found = Robolectric.buildActivity(SearchGoodsListActivity.class, results).setup();
        waitFor(() -> shows((AdapterView<?>) found.get().findViewById(R.id.gv_gl), "Dried Mangoes"));
        // Once the results are left, a category's list shows the category's name again.
        found.pause().stop().destroy();
        Category groceries = new Category();
        groceries.setCategoryId("3");
        groceries.setCategoryName("Groceries");
        GoodsListActivity shelf = launch(new Intent(main, GoodsListActivity.class).putExtra("child", groceries));
        assertEquals("Groceries", ((TextView) shelf.findViewById(R.id.tv_listname)).getText().toString());

        // A real row view from the adapter is passed, so the item listener can read the clicked
        // text.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals("mango", shadowOf(main).getNextStartedActivity().getStringExtra("key"));
        // The position of "shirt" is looked up, since the order of hot searches comes from the
        // server.
        int shirt = rows(hot).indexOf("shirt");
        hot.performItemClick(hot.getAdapter().getView(shirt, null, hot), shirt, 0);
        assertEquals("shirt", shadowOf(main).getNextStartedActivity().getStringExtra("key"));

        // The clear button empties the stored history.
        main.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, rows(history).size());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void resultsPageSortAndFilterAndShowEmptyWhenNothingMatches() {
        SearchActivity search = launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText box = search.findViewById(R.id.et_search);
        // Fifty characters fill the box. Inserting an eleventh character at position 10 is
        // dropped, so the text stays the same.
        box.setText("abcdefghij".repeat(5));
        box.setSelection(10);
        box.getText().insert(10, "x"); // over the 50-character cap
        assertEquals("abcdefghij".repeat(5), box.getText().toString());
        // Entering "a" replaces the long text, so the query sent is just "a".
        enter(box, "a");
        ActivityController<SearchGoodsListActivity> c = Robolectric.buildActivity(SearchGoodsListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup();
        SearchGoodsListActivity results = c.get();
        AdapterView<?> grid = results.findViewById(R.id.gv_gl);
        // The first page of results in the grid holds six products.
        waitFor(() -> rows(grid).size() == 6);

        // rl_change switches from the grid to the list view.
        results.findViewById(R.id.rl_change).performClick();
        ListView list = results.findViewById(R.id.lv_gl);
        // Scrolling near the end and reporting an idle scroll makes the list load the next page,
        // so it ends up with more than six rows.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list).size() > 6);

        results.findViewById(R.id.rl_sort).performClick();
        Activity sort = open(results);
        ((ListView) sort.findViewById(R.id.lv_type)).performItemClick(null, 1, 1);
        sort.findViewById(R.id.btn_back).performClick();
        result(results, sort);
        c.pause().resume();
        waitFor(() -> rows(list).size() == 6 && rows(list).get(0).contains("Smartphone X"));

        results.findViewById(R.id.rl_filter).performClick();
        Activity filter = open(results);
        filter.findViewById(R.id.ll_brand).performClick();
        Activity brands = open(filter);
        ListView brandList = brands.findViewById(R.id.lv_goods_brands);
        waitFor(() -> rows(brandList).size() == 4);
        // Clicking the title of the first brand row selects that brand. The brand screen's result
        // goes to the filter screen, and the filter's result goes to the results screen.
        brandList.getAdapter().getView(0, null, brandList).findViewById(R.id.title).performClick();
        result(filter, brands);
        filter.findViewById(R.id.btn_apply).performClick();
        result(results, filter);
        c.pause().resume();
        // Filtering by that brand leaves the two products listed in this order.
        waitFor(() -> shows(list, "Running Shoes", "Cotton Shirt"));

        enter((EditText) search.findViewById(R.id.et_search), "zzzz");
        SearchGoodsListActivity none = launch(shadowOf(search).getNextStartedActivity());
        // A query with no matches shows the empty view and hides the grid.
        waitFor(() -> none.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.gv_gl).getVisibility());
    }

    @Test
    public void brandOnHomeOpensItsProducts() throws Exception {
        // As the home brand strip's BrandItemClickListener opens it: the brand entity of home's brand_list.
        String acme = post("/indexPage/getAll.html").getJSONObject("body").getJSONArray("brand_list").get(0).toString();
        // The brand goes into the intent as the Gson-built entity, the same type the home screen
        // passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsListActivity.class)
                .putExtra("brand", new com.google.gson.Gson().fromJson(acme, ph.norsatra.entity.Brand.class));
        // The search mode flag in AppConfig is cleared before launch, so the screen lists the
        // brand's products instead of search results.
        ph.norsatra.manager.AppConfig.setSearchModel(false);
        SearchGoodsListActivity list = launch(intent);
        AdapterView<?> grid = list.findViewById(R.id.gv_gl);
        // Listed by orders, which the purchases of other tests change.
        waitFor(() -> shows(grid, "Running Shoes", "Cotton Shirt") || shows(grid, "Cotton Shirt", "Running Shoes"));
        // The title shows the brand's name.
        assertEquals("Acme", ((android.widget.TextView) list.findViewById(R.id.tv_listname)).getText().toString());
    }
}
