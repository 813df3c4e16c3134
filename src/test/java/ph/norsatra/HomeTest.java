/*
 * Robolectric tests of MainActivity's home tab and of the category tree it leads to. home starts
 * MainActivity on tab 0 and waits until the content is visible. The tests read texts and child
 * counts, tap banners, menu icons, product cells, section links, brands and the ad popup, and
 * check each tap by the Intent the activity starts, which next consumes and checks. Expected
 * product names come from the server through productName.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.norsatra.activity.CategoriesActivity;
import ph.norsatra.activity.DaliySellActivity;
import ph.norsatra.activity.FancyActivity;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.PartnerGoodsListActivity;
import ph.norsatra.activity.SearchGoodsListActivity;
import ph.norsatra.entity.Brand;
import ph.norsatra.entity.Category;
import ph.norsatra.manager.AppConfig;

/** Jobs 12 and 13: the home tab filled from the stand-in, its taps, and the category tree. */
public class HomeTest extends AppTest {

    static MainActivity home() {
        // A freshly started app is on the home tab (MainActivity.onResume selects AppContext's tab).
        ph.norsatra.application.AppContext.getInstance().setSelectedTab(0);
        // The tab is set before setup, so a tab left selected by an earlier test does not carry
        // over.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return main;
    }

    static Intent next(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the Intent it returns, so each tap is checked once. If
        // nothing was started it returns null and the call below throws a NullPointerException.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static View section(Activity a, int id, int child) {
        // Several sections reuse one layout, so a child id such as hl_goods is looked up inside
        // the section's own root to pick the right one.
        return a.findViewById(id).findViewById(child);
    }

    static void tapItem(AdapterView<?> list, int position) {
        // The child view at the same index is passed, which matches the adapter position only
        // while the list is scrolled to its top.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static String productName(String id) {
        try {
            return post("/product/productById.html", "productId", id).getJSONObject("body").getString("productName");
        } catch (org.json.JSONException e) {
            // A JSONException becomes an AssertionError, so callers can use productName inside
            // assertions without a throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeShowsBannersSectionsCategoriesAndBrands() {
        MainActivity main = home();
        List<String> texts = visibleTexts(main.findViewById(R.id.ll_content));
        for (String t : new String[] { "All Categories", "Fashion", "Electronics", "Groceries", "Top Selling", "Clear Out",
                "Wholesale", "New Arrivals", "Cotton Shirt", "Linen Shirt" }) {
            assertTrue(t, texts.contains(t));
        }
        // The server's home data gives four banner pages, four children of ll_home_vp, four
        // brands, three top-selling cells and six cells in the second section.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_home)).getAdapter().getCount());
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.ll_home_vp)).getChildCount());
        assertEquals(4, ((AdapterView<?>) main.findViewById(R.id.hl_brand)).getAdapter().getCount());
        assertEquals(3, ((AdapterView<?>) section(main, R.id.top_selling, R.id.hl_goods)).getChildCount());
        assertEquals(6, ((AdapterView<?>) section(main, R.id.second, R.id.hl_goods)).getChildCount());
        // The refresh button of Top Selling shows the next three.
        View top = section(main, R.id.top_selling, R.id.hl_goods);
        List<String> first = visibleTexts(top);
        // The first ico_more in the activity is used. Idling lets the refresh finish before the
        // texts are compared.
        main.findViewById(R.id.ico_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(visibleTexts(top).equals(first));
    }

    @Test
    public void eachTapOpensItsScreen() {
        AppConfig.setShowBannerAdv("");
        MainActivity main = home();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_home);
        // Moving to page 1 without animation leaves three pager children laid out. Their taps open
        // three different screens in no fixed order, so the Intents are keyed by short class name.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getChildCount());
        java.util.Map<String, Intent> opened = new java.util.HashMap<String, Intent>();
        for (int i = 0; i < 3; i++) {
            pager.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.put(intent.getComponent().getShortClassName(), intent);
            if (intent.getComponent().getClassName().equals(GoodsDetailsActivity.class.getName())) {
                // A details tap passes the product through AppConfig.getProductId rather than the
                // Intent, so the value is checked right after the tap.
                assertEquals("105", AppConfig.getProductId());
            }
        }
        assertEquals("new_arrival", opened.get(".activity.FancyActivity").getStringExtra("type"));
        assertEquals("31", ((Category) opened.get(".activity.GoodsListActivity").getSerializableExtra("child")).getCategoryId());
        assertTrue(opened.containsKey(".activity.GoodsDetailsActivity"));

        main.findViewById(R.id.iv_inset_ad).performClick();
        next(main, DaliySellActivity.class);

        ViewGroup strip = (ViewGroup) main.findViewById(R.id.hl_menu);
        strip.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        next(main, CategoriesActivity.class);
        strip.getChildAt(2).findViewById(R.id.iv_pic).performClick();
        assertEquals("Electronics", ((Category) next(main, GoodsListActivity.class).getSerializableExtra("child")).getCategoryName());

        AdapterView<?> top = (AdapterView<?>) section(main, R.id.top_selling, R.id.hl_goods);
        // The cell's texts are read before the tap and must include the name of the product the
        // tap selected.
        List<String> cell = visibleTexts(top.getChildAt(0));
        tapItem(top, 0);
        next(main, GoodsDetailsActivity.class);
        assertTrue(cell.contains(productName(AppConfig.getProductId())));
        tapItem((AdapterView<?>) section(main, R.id.four, R.id.hl_goods), 1);
        next(main, GoodsDetailsActivity.class);

        // Each section's more link opens FancyActivity with a type and a defaultName. For the
        // third section the type is a full URL on the server's host.
        String[][] more = { { "goodswow", "Wholesale" }, { "http://" + ShopTestRunner.server.host() + "/product/clickAndShip.html",
                "Clear Out" }, { "new_arrival", "New Arrivals" } };
        int[] sections = { R.id.second, R.id.third, R.id.four };
        for (int i = 0; i < 3; i++) {
            section(main, sections[i], R.id.more).performClick();
            Intent fancy = next(main, FancyActivity.class);
            assertEquals(more[i][0], fancy.getStringExtra("type"));
            assertEquals(more[i][1], fancy.getStringExtra("defaultName"));
        }

        View brands = main.findViewById(R.id.hl_brand);
        View acme = ((ViewGroup) brands).getChildAt(0);
        int[] at = new int[2];
        acme.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        // The brand strip gets a real down and up touch 5px inside its first child. The 400ms of
        // looper time lets the click posted by the touch handling run.
        brands.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        brands.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Acme", ((Brand) next(main, SearchGoodsListActivity.class).getSerializableExtra("brand")).getBrandName());

        // The ad popup shown once per image: its image follows the ad's link.
        Dialog popup = null;
        // The last AdvDialog among the shown dialogs is used. Tapping its image closes it and
        // opens the partner list.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ph.norsatra.views.AdvDialog) popup = d;
        popup.findViewById(R.id.iv_adv).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Norsatra Mall", next(main, PartnerGoodsListActivity.class).getStringExtra("partnerName"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void categoryTreeFromHomeStripOpensAChildsList() {
        MainActivity main = home();
        ((ViewGroup) main.findViewById(R.id.hl_menu)).getChildAt(0).findViewById(R.id.iv_pic).performClick();
        CategoriesActivity categories = launch(shadowOf(main).getNextStartedActivity());
        final ListView tops = (ListView) categories.findViewById(R.id.lv_categories);
        final ExpandableListView children = (ExpandableListView) categories.findViewById(R.id.elv_categories);
        // Only the children list's adapter is awaited; the top list is expected to be filled by
        // then.
        waitFor(() -> children.getExpandableListAdapter() != null);
        assertEquals(java.util.Arrays.asList("Fashion", "Electronics", "Groceries"), visibleTexts(tops));
        assertEquals(java.util.Arrays.asList("Shirts", "Shoes"), visibleTexts(children));

        // Tapping group 0 expands it, so position 1 becomes its first child, Cotton Shirts, with
        // id 1101. Its list is then checked through LaunchTest.shows.
        tapItem(children, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("Shirts", "Cotton Shirts", "Linen Shirts", "Shoes"), visibleTexts(children));
        tapItem(children, 1);
        Intent list = next(categories, GoodsListActivity.class);
        Category child = (Category) list.getSerializableExtra("child");
        assertEquals("1101", child.getCategoryId());
        assertEquals("Cotton Shirts", child.getCategoryName());
        LaunchTest.shows(list, "Cotton Shirt");

        // Tapping the second top category replaces the children with that category's groups.
        tapItem(tops, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("Phones", "Audio"), visibleTexts(children));
    }
}
