/*
 * Robolectric tests for the product screens: details, colour and size options, the description
 * page, the wishlist and reviews, run against ShopTestRunner's test server. Each test opens a
 * details screen the way the product lists do and waits until its progress bar is gone. When a
 * screen starts another, the test takes the recorded intent and launches it by hand, because
 * Robolectric records started activities without running them. Login state, the product id and the
 * cart count live in AppConfig and carry across screens, so each test signs in or clears login
 * first. Server stock and cart lines are set and read through ShopTestRunner.server.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ph.norsatra.activity.GoodsDetailsActivity;
import ph.norsatra.activity.GoodsOptionsActivity;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.manager.AppConfig;

/**
 * launch, waitFor, visibleTexts, signIn and post are inherited from AppTest; the static helpers
 * here are also used by other test classes.
 */
public class ProductTest extends AppTest {

    /** Opens a product's details as the lists' click listeners do: id in the session store, then the intent. */
    static GoodsDetailsActivity openDetails(String productId) {
        // The id is stored in AppConfig before the intent is built, so the details screen sees the
        // same product whether it reads the session store or the extra.
        AppConfig.setProductId(productId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("productId", productId);
        // launch returns the activity before its network load has finished; loaded blocks until
        // the load is over, so callers can read texts at once.
        return loaded((GoodsDetailsActivity) launch(intent));
    }

    static GoodsDetailsActivity loaded(final GoodsDetailsActivity a) {
        // The progress bar turning GONE is taken as the end of the product request. This holds for
        // both the success and the error path, which the unknown-product test relies on.
        waitFor(() -> a.findViewById(R.id.progressBar_product).getVisibility() == View.GONE);
        return a;
    }

    static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call reports the next start. If nothing was started it returns null, and the chained
        // getComponent call throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The options screen as the details screen starts it for result 100. */
    static GoodsOptionsActivity openOptions(GoodsDetailsActivity details) {
        // Clicking add-to-cart on the details screen starts the options screen for a result, which
        // is why the for-result queue is read instead of the plain one.
        details.findViewById(R.id.btn_add_cart).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        GoodsOptionsActivity o = launch(next.intent);
        // Idling the main looper runs the work the options screen posted during creation before
        // the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return o;
    }

    static void tap(AdapterView<?> list, int position) {
        // getChildAt counts only laid-out children, so position matches the adapter position only
        // while the list is scrolled to its top. The same number is passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on an item of a HorizontalListView, which takes clicks from its gesture detector. */
    static void touch(View list, int child) {
        // The short idle lets the horizontal list lay out its children, so the child exists and
        // has a size and location.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View v = ((android.view.ViewGroup) list).getChildAt(child);
        int[] at = new int[2], origin = new int[2];
        v.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // Aim at the child's centre in screen coordinates. For example, a child at (120, 40)
        // measuring 100×80 gives x = 170 and y = 80.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            // dispatchTouchEvent expects coordinates relative to the list, so the list's own
            // screen origin is subtracted. DOWN and UP share the time t, which makes a tap of zero
            // duration.
            e.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(e);
        }
        // The longer idle lets delayed callbacks from the gesture detector, and the startActivity
        // they trigger, run before the test reads the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void detailsShowProductRulesReviewsAndOpenRelatedProducts() {
        GoodsDetailsActivity a = openDetails("101");
        List<String> t = texts(a);
        for (String s : new String[] {"Cotton Shirt", "₱299.00", "₱399.00", "-25%", "Soft cotton shirt for every day.",
                "Norsatra Mall", "4.0", "(2)", "Nice fit", "Linen Shirt"}) {
            assertTrue(s + " in " + t, t.contains(s));
        }
        // The image pager of product 101 is expected to hold three pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount());
        // The discount badge opens the gift-card screen listing the promotion's rules; that screen
        // is launched to check the rule text.
        a.findViewById(R.id.discount).performClick();
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals("ph.norsatra.activity.GoodsGiftCardActivity", rules.getComponent().getClassName());
        assertTrue(texts(launch(rules)).contains("Free shipping on this order"));

        touch(a.findViewById(R.id.hl_commend_goods), 0);
        // The related product is the first item of the recommendation strip; it opens another
        // details screen, which is loaded the same way.
        GoodsDetailsActivity related = loaded((GoodsDetailsActivity) launch(shadowOf(a).getNextStartedActivity()));
        assertTrue(texts(related).contains("Linen Shirt"));
        // recently viewed: the first product is kept in the history strip of the second
        assertTrue(visibleTexts(related.findViewById(R.id.hl_his_goods)).contains("Cotton Shirt"));
    }

    @Test
    public void unknownProductShowsServerMessageAndReload() {
        // Product 999 is unknown to the test server. The screen shows the server's message as a
        // toast, shows the empty view and hides the scroll view.
        GoodsDetailsActivity a = openDetails("999");
        assertEquals("This product is no longer available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void descriptionPageIsPostedToDescriptionUrl() {
        GoodsDetailsActivity a = openDetails("103");
        a.findViewById(R.id.tv_view).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("103", next.getStringExtra("productId"));
        Activity page = launch(next);
        // url and postData are private fields of the description screen, so they are read
        // reflectively to check what it posts to the web view.
        String url = ReflectionHelpers.getField(page, "url"), body = ReflectionHelpers.getField(page, "postData");
        assertEquals(ph.norsatra.utils.AppConfig.getInstance().descriptionUrl, url);
        assertEquals("productId=103", body);
        assertTrue(page.findViewById(R.id.webview) instanceof WebView);
    }

    @Test
    public void chooseColourAndSizeSeeStockAndAddToCart() {
        String user = signIn("opts@shop.test", "secret1");
        // Stock is set before the options screen opens, so the screen reads the new value when it
        // loads SKU data.
        ShopTestRunner.server.setStock("10104", 3);
        GoodsDetailsActivity details = openDetails("101");
        GoodsOptionsActivity o = openOptions(details);
        // Position 1 in both the colour grid and the size grid picks the SKU whose stock was set
        // to 3 above.
        tap((AdapterView<?>) o.findViewById(R.id.gv_color), 1);
        tap((AdapterView<?>) o.findViewById(R.id.gv_size), 1);
        assertTrue(texts(o).toString(), texts(o).contains("Stock: 3 pieces"));
        // The cart count is read as a baseline before anything is added, because other tests
        // change it.
        int cartBefore = Integer.parseInt(AppConfig.getCartNum());
        assertTrue(texts(o).contains("Color: Blue"));
        assertTrue(texts(o).contains("Size: L"));
        // The plus button raises the quantity from 1 to 2.
        o.findViewById(R.id.iv_product_add).performClick();
        assertEquals("2", ((TextView) o.findViewById(R.id.et_product_count)).getText().toString());
        // more than the stock in the quantity dialog
        o.findViewById(R.id.et_product_count).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ce_input_text)).setText("5");
        d.findViewById(R.id.confirm_tv).performClick();
        assertEquals("Sorry,the max value is of quantity is 3", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) o.findViewById(R.id.et_product_count)).getText().toString());
        // The minus button brings the quantity back from 3 to 2, which is the amount the later
        // assertions expect in the cart.
        o.findViewById(R.id.iv_product_des).performClick();

        o.findViewById(R.id.btn_add_cart).performClick();
        // Adding to the cart finishes the options screen once the server call returns.
        waitFor(() -> o.isFinishing());
        assertEquals(Integer.valueOf(2), ShopTestRunner.server.cartLines(user).get("10104"));
        // The session cart count grows by the quantity added, 2, over the baseline.
        assertEquals(String.valueOf(cartBefore + 2), AppConfig.getCartNum());
        // Resuming the details screen by hand runs its onResume, which is expected to refresh the
        // cart badge from AppConfig.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        assertTrue(texts(details).contains(AppConfig.getCartNum()));
    }

    @Test
    public void soldOutSkuAndOverStockAreRefused() {
        signIn("stock@shop.test", "secret1");
        // Product 108 has two colours: SKU 10801 with no stock and SKU 10802 with one piece. The
        // first colour is selected when the screen opens.
        ShopTestRunner.server.setStock("10801", 0);
        ShopTestRunner.server.setStock("10802", 1);
        GoodsOptionsActivity o = openOptions(openDetails("108"));
        assertTrue(texts(o).contains("Out of stock"));
        // While the selected SKU has no stock, the add-to-cart button is disabled.
        assertFalse(o.findViewById(R.id.btn_add_cart).isEnabled());
        tap((AdapterView<?>) o.findViewById(R.id.gv_color), 1);
        assertTrue(texts(o).contains("Stock: 1 pieces"));
        o.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> o.isFinishing());
        // The single piece is already in the cart, so a second add of the same SKU is refused with
        // a toast and the options screen stays open.
        GoodsOptionsActivity again = openOptions(openDetails("108"));
        tap((AdapterView<?>) again.findViewById(R.id.gv_color), 1);
        again.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> "Only 1 left in stock".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void buyNowOpensTheCartTabAndClosesBrowseScreens() {
        String user = signIn("buynow@shop.test", "secret1");
        GoodsDetailsActivity details = openDetails("109");
        GoodsOptionsActivity o = openOptions(details);
        assertTrue(texts(o).contains("Banana Chips"));
        // Checkout from the options screen puts one piece in the cart, finishes both the options
        // and the details screens, and starts MainActivity.
        o.findViewById(R.id.btn_checkout).performClick();
        waitFor(() -> o.isFinishing());
        assertTrue(details.isFinishing());
        assertEquals(Integer.valueOf(1), ShopTestRunner.server.cartLines(user).get("10901"));
        MainActivity main = launch(shadowOf(o).getNextStartedActivity());
        // MainActivity is launched from the intent the options screen started; its tab host is
        // expected to be on the tab with tag "3".
        assertEquals("3", ((android.widget.TabHost) main.findViewById(R.id.tabhost)).getCurrentTabTag());
    }

    @Test
    public void wishlistNeedsLoginThenShowsTheProduct() {
        AppConfig.setIsLogin(false);
        // With login cleared, the wishlist button starts the login screen instead of calling the
        // server.
        GoodsDetailsActivity guest = openDetails("106");
        guest.findViewById(R.id.iv_wish).performClick();
        assertEquals(LoginActivity.class.getName(), started(guest));

        signIn("wish@shop.test", "secret1");
        GoodsDetailsActivity a = openDetails("106");
        a.findViewById(R.id.iv_wish).performClick();
        // The wishlist request shows the progress bar, so waiting for it to hide means the item
        // was saved before the wishlist screen loads.
        waitFor(() -> a.findViewById(R.id.progressBar_product).getVisibility() == View.GONE);
        final Activity list = launch(new Intent(a, ph.norsatra.activity.WishListActivity.class));
        waitFor(() -> texts(list).contains("Phone Case"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void reviewsNeedLoginAndPageByFive() {
        AppConfig.setIsLogin(false);
        GoodsDetailsActivity guest = openDetails("104");
        guest.findViewById(R.id.tv_all_reviews).performClick();
        assertEquals(LoginActivity.class.getName(), started(guest));

        signIn("reviews@shop.test", "secret1");
        // Six reviews are written straight to the server. With the newest first, the first page
        // holds Pair 6 down to Pair 2 and the next page holds Pair 1.
        for (int i = 1; i <= 6; i++) {
            post("/product/writeReview.html", "userId", AppConfig.getUserId(), "productId", "104", "score", "4",
                    "subject", "Pair " + i, "message", "Good sneakers " + i);
        }
        GoodsDetailsActivity a = openDetails("104");
        a.findViewById(R.id.tv_all_reviews).performClick();
        Activity reviews = launch(shadowOf(a).getNextStartedActivity());
        final ph.norsatra.views.LoadingMoreRefreshListView lv =
                (ph.norsatra.views.LoadingMoreRefreshListView) reviews.findViewById(R.id.lv_reviews);
        waitFor(() -> lv.getAdapter() != null);
        // The adapter count includes footer views, so a first page of five reviews reads as 5 plus
        // the footer count.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5 + lv.getFooterViewsCount());
        // An idle scroll state tells the loading list to fetch the next page.
        lv.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> lv.getAdapter().getCount() == 6 + lv.getFooterViewsCount());
        // Index 5 is the first row of the second page, so it must be the oldest review.
        assertEquals("Pair 1", ((ph.norsatra.entity.Reviews) lv.getAdapter().getItem(5)).getSubject());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void writeAReviewAfterBuyingThenItIsShown() {
        String user = signIn("writer@shop.test", "secret1");
        // Buying product 110 through the server calls, with cart, address, checkout and order,
        // comes before the test opens the review screen for that product.
        post("/cart/addCart.html", "productSkuId", "11001", "quantity", "1", "appUserId", user);
        post("/account/saveShippingAddress.html", "jsonAddress", "{\"appuserId\":\"" + user + "\",\"firstname\":\"Ana\","
                + "\"lastname\":\"Cruz\",\"telephone\":\"09171234567\",\"address\":\"1 Rizal St\",\"regionId\":\"1\"}");
        post("/order/checkout.html", "userId", user, "selectedProducts", "[{\"productId\":\"110\",\"productSkuId\":\"11001\",\"quantity\":1}]");
        post("/order/placeOrder.html", "userId", user);

        GoodsDetailsActivity a = openDetails("110");
        a.findViewById(R.id.tv_write).performClick();
        final Activity w = launch(shadowOf(a).getNextStartedActivity());
        assertTrue(texts(w).contains("Dried Mangoes"));
        w.findViewById(R.id.btn_submit).performClick();
        // Submitting with no score and no text is rejected with a toast.
        waitFor(() -> "Please give a score and a review".equals(ShadowToast.getTextOfLatestToast()));
        ((android.view.ViewGroup) w.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        ((EditText) w.findViewById(R.id.et_review_subject)).setText("Very sweet");
        ((EditText) w.findViewById(R.id.et_review_content)).setText("Kids love them.");
        w.findViewById(R.id.btn_submit).performClick();
        // A successful submit finishes the write screen. The reviews list opened afterwards then
        // shows the new subject and message.
        waitFor(() -> w.isFinishing());
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_all_reviews).performClick();
        final Activity reviews = launch(shadowOf(a).getNextStartedActivity());
        waitFor(() -> texts(reviews).contains("Very sweet"));
        assertTrue(texts(reviews).contains("Kids love them."));
    }
}
