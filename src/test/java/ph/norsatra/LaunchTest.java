/*
 * Robolectric tests of how the app starts. A shop link is resolved through the package manager to
 * the splash screen, and the main looper runs past the splash. The screens the splash started are
 * then collected in start order, so each link name can be checked for its target screen and
 * extras. A second test builds the main screen, waits for the update dialog of the version check,
 * and checks its buttons: confirm starts a market view intent, and cancel starts nothing.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ph.norsatra.activity.FancyActivity;
import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.GoodsListActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.PartnerGoodsListActivity;
import ph.norsatra.activity.StartActivity;
import ph.norsatra.entity.Category;
import ph.norsatra.entity.MyDialog;
import ph.norsatra.manager.AppConfig;

/** Jobs 1 and 2: deep links through the splash, and the update dialog of the version check. */
public class LaunchTest extends AppTest {

    /** Opens a shop link as the system does, through the package manager, and returns the screens it started. */
    static List<Intent> open(String data) throws Exception {
        // The query is appended to a fixed link page, so open("") sends a link with no query at
        // all, and the splash must still start the main screen.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.example/link.html" + data));
        // The activity whose intent filter matches the link is taken from the manifest. Naming its
        // class explicitly makes launch start that exact screen, and the assignment to
        // StartActivity fails with a cast error if the link resolves elsewhere.
        ActivityInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        StartActivity start = launch(view.setClassName(to.packageName, to.name));
        // Runs three seconds of the splash's posted work, after which the splash must have
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(start.isFinishing());
        List<Intent> started = new ArrayList<Intent>();
        // The shadow hands back the latest start first, so inserting each start at index 0
        // restores start order: the main screen first, then any routed screen.
        for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null;) started.add(0, i);
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        return started;
    }

    /**
     * Wraps name and options as JSON and URL-encodes it. Options is spliced in raw, so it must
     * already be JSON object text. For example, ("new_arrival", "{}") sends
     * data={"name":"new_arrival","options":{}}. The expected starts are the main screen and the
     * routed screen, which is returned.
     */
    static Intent route(String name, String options, Class<?> screen) throws Exception {
        List<Intent> started = open("?data=" + URLEncoder.encode("{\"name\":\"" + name + "\",\"options\":" + options + "}", "UTF-8"));
        assertEquals(2, started.size());
        assertEquals(screen.getName(), started.get(1).getComponent().getClassName());
        return started.get(1);
    }

    /** Starts the screen an intent names and waits until it shows the text. */
    static void shows(Intent intent, final String text) {
        final android.app.Activity screen = launch(intent);
        // The text only appears once the screen's data has arrived from the test server, so
        // waitFor polls the decor view's visible texts.
        waitFor(() -> visibleTexts(screen.getWindow().getDecorView()).contains(text));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void eachLinkOpensItsScreenWithItsData() throws Exception {
        shows(route("product_detail", "{\"productId\":\"105\"}", GoodsDetailsActivity.class), "Smartphone X");
        // A product link also stores its product id in AppConfig.
        assertEquals("105", AppConfig.getProductId());
        Intent list = route("category_detail", "{\"categoryId\":\"31\",\"categoryName\":\"Snacks\"}", GoodsListActivity.class);
        // A category link passes a serialized Category under "child", built from the categoryId
        // and categoryName options.
        Category c = (Category) list.getSerializableExtra("child");
        assertEquals("31", c.getCategoryId());
        assertEquals("Snacks", c.getCategoryName());
        shows(list, "Banana Chips");
        // clear_out carries a full page URL on the test server host as its "type" extra, while
        // wholes_sale and new_arrival carry plain keys.
        assertEquals("http://" + ShopTestRunner.server.host() + "/product/clickAndShip.html",
                route("clear_out", "{}", FancyActivity.class).getStringExtra("type"));
        assertEquals("goodswow", route("wholes_sale", "{}", FancyActivity.class).getStringExtra("type"));
        assertEquals("new_arrival", route("new_arrival", "{}", FancyActivity.class).getStringExtra("type"));
        Intent partner = route("partner_product", "{\"partnerId\":\"2\",\"partnerName\":\"Island Traders\"}",
                PartnerGoodsListActivity.class);
        assertEquals("2", partner.getStringExtra("partnerId"));
        assertEquals("Island Traders", partner.getStringExtra("partnerName"));
        shows(partner, "Barako Coffee");
    }

    @Test
    public void linkWithoutDataOrWithBadJsonLeavesMainActivity() throws Exception {
        // Each of three bad links ends with only the main screen started: no query, data that is
        // not JSON, and valid JSON with an unknown name.
        assertEquals(1, open("").size());
        assertEquals(1, open("?data=%7Bnot%20json").size());
        assertEquals(1, open("?data=" + URLEncoder.encode("{\"name\":\"unknown\",\"options\":{}}", "UTF-8")).size());
    }

    static MyDialog updateDialog(MainActivity main) {
        // Stops waiting once either the latest dialog is a MyDialog or any shown MyDialog is still
        // showing. The result is null if neither happens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog || lastUpdateDialog() != null);
        return lastUpdateDialog();
    }

    static MyDialog lastUpdateDialog() {
        MyDialog found = null;
        // A later match overwrites an earlier one, so the newest showing dialog wins, and
        // dismissed ones are skipped through isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MyDialog && d.isShowing()) found = (MyDialog) d;
        return found;
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseConfirmOpensTheStorePage() {
        // setup runs create, start and resume, which triggers the version check that shows the
        // dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyDialog dialog = updateDialog(main);
        List<String> texts = visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.contains("New version 2.1.0"));
        assertTrue(texts.contains("Faster checkout and bug fixes."));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_cancel).getVisibility());
        dialog.findViewById(R.id.bt_confirm).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Confirm opens the store page for the app's package and also dismisses the dialog.
        assertEquals("market://details?id=ph.norsatra", market.getDataString());
        assertFalse(dialog.isShowing());

        // A fresh main screen checks the version again, so the dialog shows again. Cancel only
        // dismisses it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyDialog second = updateDialog(again);
        second.findViewById(R.id.bt_cancel).performClick();
        assertFalse(second.isShowing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
