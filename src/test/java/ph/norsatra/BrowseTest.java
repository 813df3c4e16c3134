/*
 * Robolectric tests of the browsing screens against the shop server ShopTestRunner starts:
 * category lists, wholesale tabs, paging, the home banner, the daily sale, a seller's store and
 * links inside ad pages. Each test launches a screen, waits for its adapter views to fill, then
 * follows the app's own screen-to-screen path: open launches the activity the current one started,
 * the test acts on it, and result hands its result code and intent back to the starter, after
 * which pause and resume let the starter reload. Expected rows come either from fixed product
 * names or from the same endpoints the screens call, fetched with post.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ph.norsatra.activity.ClickAndShipListActivity;
import ph.norsatra.activity.DaliySellActivity;
import ph.norsatra.activity.FancyActivity;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.PartnerGoodsListActivity;
import ph.norsatra.entity.Category;
import ph.norsatra.plugins.LDPBaseWebViewActivity;

public class BrowseTest extends AppTest {

    /** The rows an adapter view shows, each as the texts of its row view. */
    static List<String> rows(AdapterView<?> v) {
        List<String> out = new ArrayList<String>();
        // A null adapter gives an empty list, so waits just keep polling until one is set.
        for (int i = 0; v.getAdapter() != null && i < v.getAdapter().getCount(); i++) {
            // Each row view is built fresh with a null convert view rather than read from the
            // screen, so rows scrolled out of sight count too; rows with no visible text are
            // dropped.
            String row = String.join(" ", visibleTexts(v.getAdapter().getView(i, null, v)));
            if (!row.isEmpty()) out.add(row);
        }
        return out;
    }

    static boolean shows(AdapterView<?> v, String... names) {
        List<String> r = rows(v);
        // The row count must match exactly and each row must contain its name in order, so a row
        // reading "Cotton Shirt 299" matches "Cotton Shirt".
        if (r.size() != names.length) return false;
        for (int i = 0; i < names.length; i++) if (!r.get(i).contains(names[i])) return false;
        return true;
    }

    /** Launches the screen the activity started, lets the test act on it, and hands its result back. */
    static <T extends Activity> T open(Activity parent) {
        // peek leaves the intent queued, so result can still take it later with
        // getNextStartedActivity.
        return launch(shadowOf(parent).peekNextStartedActivity());
    }

    static void result(Activity parent, Activity child) {
        // Takes the queued intent and delivers the child's result code and data to the parent as
        // its activity result, as the system does when the child finishes.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivity(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    static String link(String name, String options) throws Exception {
        // The data parameter is JSON with name and options; options is inserted as is, so the
        // caller must pass valid JSON.
        return "http://" + ShopTestRunner.server.host() + "/link.html?data="
                + URLEncoder.encode("{\"name\":\"" + name + "\",\"options\":" + options + "}", "UTF-8");
    }

    static void until(java.util.concurrent.Callable<Boolean> c, java.util.function.Supplier<Object> state) {
        try {
            waitFor(c);
        } catch (AssertionError e) {
            // On timeout the supplier's text becomes the failure message, for instance the rows
            // seen against those expected.
            throw new AssertionError(String.valueOf(state.get()), e);
        }
    }

    static void drag(View bar, float fromX, float toX) {
        // Only a down and an up, both at y 5 and time 0, with no move between, so the view sees a
        // single jump from fromX to toX.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    @Test
    public void categoryListSortsSwitchesAndFiltersByBrandAndPrice() {
        Category fashion = new Category();
        fashion.setCategoryId("1");
        fashion.setCategoryName("Fashion");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("child", fashion);
        // Built through a controller so the test can pause and resume the list after returning
        // from child screens.
        ActivityController<GoodsListActivity> c = Robolectric.buildActivity(GoodsListActivity.class, intent).setup();
        GoodsListActivity list = c.get();
        AdapterView<?> grid = list.findViewById(R.id.gv_gl);
        // Fashion's first page holds four products.
        waitFor(() -> rows(grid).size() == 4);
        assertEquals("Fashion", ((TextView) list.findViewById(R.id.tv_listname)).getText().toString());

        list.findViewById(R.id.rl_sort).performClick();
        Activity sort = open(list);
        ((ListView) sort.findViewById(R.id.lv_type)).performItemClick(null, 0, 0);
        // The first sort type was picked on the sort screen; back returns that choice to the list.
        sort.findViewById(R.id.btn_back).performClick();
        result(list, sort);
        // Pause and resume make the list reload with the chosen sort; the order expected below is
        // what that sort yields.
        c.pause().resume();
        waitFor(() -> shows(grid, "Cotton Shirt", "Linen Shirt", "Canvas Sneakers", "Running Shoes"));

        // rl_change switches the list from grid to list layout, checked by the two visibilities
        // below.
        list.findViewById(R.id.rl_change).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lv_gl).getVisibility());

        list.findViewById(R.id.rl_filter).performClick();
        Activity filter = open(list);
        filter.findViewById(R.id.ll_brand).performClick();
        Activity brands = open(filter);
        ListView brandList = brands.findViewById(R.id.lv_goods_brands);
        waitFor(() -> rows(brandList).size() == 3);
        assertEquals(Arrays.asList("A Acme", "B Bayani", "K Kalye"), rows(brandList));
        // Clicks the title of the first brand row, Acme, which closes the brand screen with that
        // brand as its result.
        brandList.getAdapter().getView(0, null, brandList).findViewById(R.id.title).performClick();
        result(filter, brands);
        assertEquals("Acme", ((TextView) filter.findViewById(R.id.tv_brand)).getText().toString());

        filter.findViewById(R.id.ll_price).performClick();
        Activity price = open(filter);
        // The price screen opens at the full range, 299 to 1999.
        assertEquals("299", ((TextView) price.findViewById(R.id.tv_min)).getText().toString());
        assertEquals("1999", ((TextView) price.findViewById(R.id.tv_max)).getText().toString());
        View bar = ((ViewGroup) price.findViewById(R.id.ll_seekbar)).getChildAt(0);
        // Presses near the right end of the first child of ll_seekbar and releases at 30% of its
        // width, so the maximum must end up strictly inside the range.
        drag(bar, bar.getWidth() - 1, bar.getWidth() * 0.3f);
        int max = Integer.parseInt(((TextView) price.findViewById(R.id.tv_max)).getText().toString());
        assertTrue(max > 299 && max < 1999);
        price.findViewById(R.id.btn_confirm).performClick();
        result(filter, price);
        // Apply sends the brand and price back; after the reload only Cotton Shirt matches, and it
        // shows in the list layout chosen earlier.
        filter.findViewById(R.id.btn_apply).performClick();
        result(list, filter);
        c.pause().resume();
        waitFor(() -> shows((AdapterView<?>) list.findViewById(R.id.lv_gl), "Cotton Shirt"));
    }

    @Test
    public void wholesaleHasOneTabPerCategoryEachListingItsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FancyActivity.class)
                .putExtra("type", ph.norsatra.utils.AppConfig.getInstance().wowKey).putExtra("defaultName", "Wholesale");
        FancyActivity fancy = launch(intent);
        RadioGroup tabs = fancy.findViewById(R.id.radio);
        // Fetches the same catalog the screen loads, so one tab is expected per catalog entry, in
        // the server's order.
        JSONArray cats = post("/product/wholesaleList.html", "pageSize", "10", "currentPage", "1")
                .getJSONObject("body").getJSONArray("catalogList");
        waitFor(() -> tabs.getChildCount() == cats.length());
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < cats.length(); i++) names.add(cats.getJSONObject(i).getString("CategoryName"));
        // Tab texts must equal the category names, in order.
        assertEquals(names, visibleTexts(tabs));
        tabs.getChildAt(1).performClick();
        // Clicking the second tab and idling lets the pager create that tab's fragment as well.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        // Only fragments whose views exist are checked; each must list exactly what the server
        // returns for its own categoryId argument.
        for (android.support.v4.app.Fragment f : fancy.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            JSONArray goods = post("/product/wholesaleList.html", "pageSize", "10", "currentPage", "1",
                    "categoryId", f.getArguments().getString("categoryId")).getJSONObject("body").getJSONArray("list");
            String[] expected = new String[goods.length()];
            for (int i = 0; i < goods.length(); i++) expected[i] = goods.getJSONObject(i).getString("productName");
            ListView list = f.getView().findViewById(R.id.listView);
            until(() -> shows(list, expected), () -> rows(list) + " != " + Arrays.toString(expected));
            shown++;
        }
        // At least the first and second tabs' fragments must have been checked.
        assertTrue(shown >= 2);
    }

    @Test
    public void categoryListLoadsItsNextPageWhereTheFirstEnded() throws Exception {
        Category snacks = new Category();
        snacks.setCategoryId("31");
        snacks.setCategoryName("Snacks");
        GoodsListActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("child", snacks));
        GridView grid = list.findViewById(R.id.gv_gl);
        // The first page of category 31 holds six products.
        waitFor(() -> rows(grid).size() == 6);
        grid.setSelection(5);
        // Selecting the last row and then reporting an idle scroll state acts as the user's scroll
        // coming to rest at the end, which should load the next page; the cast needs the grid's
        // class to implement OnScrollListener.
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) grid).onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A page size of 100 fetches the whole category in one reply while it has fewer than 100
        // products; the grid must then show all of them in order, with no gaps or repeats between
        // pages.
        JSONArray goods = post("/product/featuredList.html", "categoryId", "31", "pageSize", "100").getJSONObject("body")
                .getJSONArray("productList");
        List<String> all = new ArrayList<String>();
        for (int i = 0; i < goods.length(); i++) all.add(goods.getJSONObject(i).getString("productName"));
        // More than six products ensures a second page exists.
        assertTrue(all.size() > 6);
        until(() -> shows(grid, all.toArray(new String[0])), () -> rows(grid) + " != " + all);
    }

    @Test
    public void groceriesAdOnHomeOpensAPageWhoseLinkOpensTheGroceriesList() throws Exception {
        MainActivity main = HomeTest.home();
        ViewPager pager = main.findViewById(R.id.vp_home);
        // Moves to the last banner page without animation.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = null;
        // Clicks each attached page until one starts the web activity; intents started by other
        // pages are taken off the queue and discarded.
        for (int i = 0; web == null && i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started.getComponent().getClassName().equals(LDPBaseWebViewActivity.class.getName())) web = started;
        }
        LDPBaseWebViewActivity page = launch(web);
        WebView view = page.findViewById(R.id.webview);
        String url = shadowOf(view).getLastLoadedUrl();
        // The banner must open the groceries page on the runner's server.
        assertEquals("http://" + ShopTestRunner.server.host() + "/mobile/groceries.html", url);
        // Robolectric's WebView records loaded URLs without rendering, so the page is fetched over
        // HTTP and its first href taken as the link to follow.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher href = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        assertTrue(html, href.find());
        // Handing that href to the page's WebViewClient is what a tap on the link would do.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, href.group(1));
        ActivityController<ClickAndShipListActivity> c = Robolectric.buildActivity(ClickAndShipListActivity.class,
                shadowOf(page).peekNextStartedActivity()).setup();
        ClickAndShipListActivity groceries = c.get();
        ListView list = groceries.findViewById(R.id.lv_clickship_gl);
        // The groceries list fills with nine rows, Cotton Shirt first.
        waitFor(() -> rows(list).size() == 9);
        assertTrue(rows(list).toString(), rows(list).get(0).contains("Cotton Shirt"));
        groceries.findViewById(R.id.iv_search).performClick();
        c.pause().resume();
        // After tapping search and resuming, the list must still hold nine rows with the empty
        // view hidden.
        waitFor(() -> rows(list).size() == 9 && groceries.findViewById(R.id.view_empty).getVisibility() != View.VISIBLE);
    }

    @Test
    public void dailySaleCountsDownToMidnight() {
        DaliySellActivity daily = launch(new Intent(RuntimeEnvironment.getApplication(), DaliySellActivity.class));
        ListView list = daily.findViewById(R.id.listView);
        // The row count must match the daily sale list from the server; post runs again on each
        // poll.
        waitFor(() -> rows(list).size() == post("/product/daliySaleList.html").getJSONArray("list").length());
        TextView clock = daily.findViewById(R.id.tv_countdown);
        String before = clock.getText().toString();
        // The countdown reads as two-digit hours, minutes and seconds.
        assertTrue(before, before.matches("\\d\\d:\\d\\d:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two looper seconds later the text compares lower; with fixed-width zero-padded digits
        // that means less time left, e.g. 05:12:09 then 05:12:07.
        assertTrue(clock.getText().toString().compareTo(before) < 0);
    }

    @Test
    public void sellerStoreListsItsProductsAndFiltersByCategoryAndBrand() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerGoodsListActivity.class)
                .putExtra("partnerId", "2").putExtra("productCategoryId", "11").putExtra("partnerName", "Island Traders");
        ActivityController<PartnerGoodsListActivity> c = Robolectric.buildActivity(PartnerGoodsListActivity.class, intent).setup();
        PartnerGoodsListActivity store = c.get();
        AdapterView<?> grid = store.findViewById(R.id.gv_gl);
        // The store's first page holds six products.
        waitFor(() -> rows(grid).size() == 6);
        assertEquals("Island Traders", ((TextView) store.findViewById(R.id.tv_listname)).getText().toString());
        // The store opens in grid mode; two clicks on rl_change switch to list and back, leaving
        // the list hidden.
        assertEquals(View.GONE, store.findViewById(R.id.lv_gl).getVisibility());
        store.findViewById(R.id.rl_change).performClick();
        store.findViewById(R.id.rl_change).performClick();
        assertEquals(View.GONE, store.findViewById(R.id.lv_gl).getVisibility());

        store.findViewById(R.id.rl_filter).performClick();
        Activity filter = open(store);
        filter.findViewById(R.id.ll_gategory).performClick();
        Activity cats = open(filter);
        android.widget.ExpandableListView tree = cats.findViewById(R.id.elv_list);
        // Waits for the category tree's adapter to load its three top groups.
        waitFor(() -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() == 3);
        // Fashion > Shoes > Casual Shoes: each child row is a nested list whose child rows return their category.
        android.widget.ExpandableListView shoes = (android.widget.ExpandableListView)
                tree.getExpandableListAdapter().getChildView(0, 1, false, null, tree);
        shoes.getExpandableListAdapter().getChildView(0, 0, false, null, shoes).findViewById(R.id.childChildTV).performClick();
        result(filter, cats);
        assertEquals("Casual Shoes", ((TextView) filter.findViewById(R.id.tv_gategory)).getText().toString());
        filter.findViewById(R.id.ll_brand).performClick();
        Activity brands = open(filter);
        ListView brandList = brands.findViewById(R.id.lv_goods_brands);
        waitFor(() -> rows(brandList).size() > 0);
        // This store's brands differ from the category list's: Zentek appears and Acme does not.
        assertEquals(Arrays.asList("B Bayani", "K Kalye", "Z Zentek"), rows(brandList));
        // Index 1 picks Kalye.
        brandList.getAdapter().getView(1, null, brandList).findViewById(R.id.title).performClick();
        result(filter, brands);
        filter.findViewById(R.id.btn_apply).performClick();
        result(store, filter);
        c.pause().resume();
        // After filtering by Casual Shoes and Kalye, Canvas Sneakers must be the grid's only row.
        waitFor(() -> shows(grid, "Canvas Sneakers"));
    }

    @Test
    public void linksInAnAdPageOpenTheProductAndTheCategory() throws Exception {
        // The ad URL is itself a link.html link whose options hold the about-us page; the web
        // activity must load it unchanged.
        String ad = link("openLinkInNewWebView", "{\"url\":\"http://" + ShopTestRunner.server.host() + "/mobile/about-us.html\"}");
        Intent web = new Intent(RuntimeEnvironment.getApplication(), LDPBaseWebViewActivity.class)
                .putExtra(ph.norsatra.utils.AppConfig.webViewLoadUrl, ad);
        LDPBaseWebViewActivity page = launch(web);
        WebView view = page.findViewById(R.id.webview);
        assertEquals(ad, shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A product_detail link starts the product screen and puts productId into
        // manager.AppConfig, where the test reads it.
        client.shouldOverrideUrlLoading(view, link("product_detail", "{\"productId\":\"105\"}"));
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("105", ph.norsatra.manager.AppConfig.getProductId());

        // A category_detail link opens the category list titled with categoryName; Electronics has
        // four products.
        client.shouldOverrideUrlLoading(view, link("category_detail", "{\"categoryId\":\"2\",\"categoryName\":\"Electronics\"}"));
        GoodsListActivity list = open(page);
        waitFor(() -> rows((AdapterView<?>) list.findViewById(R.id.gv_gl)).size() == 4);
        assertEquals("Electronics", ((TextView) list.findViewById(R.id.tv_listname)).getText().toString());
    }
}
