/*
 * Robolectric tests of the checkout flow, from the cart through the address, payment choice and
 * order summary to order placement. Helpers chain the screens: openCart fills the cart, checkout
 * selects all and taps the checkout button, started waits for the Intent an activity starts, and
 * launch builds the next activity from it. Each test therefore walks screen by screen as a user
 * would. Server state is set up by posts and read back through ShopTestRunner.server's cartLines,
 * orders and userId. Stock changes made with CartTest.stock are undone after each test by the
 * shared restoreStocks.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ph.norsatra.activity.AddAddressActivity;
import ph.norsatra.activity.Cod_SussActivity;
import ph.norsatra.activity.GcNumberActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.OrderAddressActivity;
import ph.norsatra.activity.OrderIPayWebviewActivity;
import ph.norsatra.activity.OrderPayWebviewActivity;
import ph.norsatra.activity.OrderPaymentActivity;
import ph.norsatra.activity.OrderPlaceActivity;
import ph.norsatra.activity.SelectGcActivity;

@Config(qualifiers = "w480dp-h2000dp")
public class CheckoutTest extends AppTest {

    @After
    public void restoreStock() {
        // Shares CartTest's stockBefore map, because these tests change stock through
        // CartTest.stock.
        CartTest.restoreStocks();
    }

    static void addAddress(String email, String name) {
        // Saves the address on the server as JSON built by string concatenation, so name must not
        // contain a double quote. The regionId is the name's length, so both "Ana" and "Bea" give
        // "3". The other fields are fixed.
        post("/account/saveShippingAddress.html", "jsonAddress", "{\"appuserId\":\"" + ShopTestRunner.server.userId(email)
                + "\",\"firstname\":\"" + name + "\",\"lastname\":\"Cruz\",\"telephone\":\"09171234567\","
                + "\"address\":\"1 Rizal St\",\"regionId\":\"" + name.length() + "\",\"regionFullName\":\"Manila\"}");
    }

    /** Opens the cart with the sku, selects all and taps checkout; returns the screen it starts. */
    static Intent checkout(MainActivity main) {
        // Selecting all must come first. Tapping checkout with nothing selected only shows a
        // toast, as checkoutWithoutAddressAddsOneThenChoosesPayment asserts.
        main.findViewById(R.id.id_cb_select_all).performClick();
        main.findViewById(R.id.id_tv_totalCount_jiesuan).performClick();
        return started(main);
    }

    /** Waits for the screen that the activity starts. */
    static Intent started(Activity a) {
        // A one-element array lets the lambda keep the Intent it polls for, since a lambda cannot
        // assign a local variable. getNextStartedActivity removes the Intent it returns, so it has
        // to be stored on the very call that finds it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * An address is saved before checkout, so the checkout Intent leads to OrderPlaceActivity
     * instead of the add-address form.
     */
    static OrderPlaceActivity summary(String email, String sku) {
        MainActivity main = CartTest.openCart(email, sku);
        addAddress(email, "Ana");
        return launch(checkout(main));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asks the gateway stand-in as a browser does and returns where its page redirects. */
    static String gatewayRedirect(String url, String form) throws Exception {
        // Posts the form with a browser User-Agent header. The Scanner with the \A delimiter reads
        // the whole response body as one token.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestProperty("User-Agent", "Mozilla/5.0");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        String page = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        int at = page.indexOf("url=") + 4;
        return page.substring(at, page.indexOf('"', at)).replace("&amp;", "&");
    }

    @Test
    public void checkoutWithoutAddressAddsOneThenChoosesPayment() {
        MainActivity main = CartTest.openCart("co.route@example.com", "10601");
        // With nothing selected the tap only shows a toast. checkout then selects all and, since
        // no address exists yet, gets an Intent with addAddress set.
        main.findViewById(R.id.id_tv_totalCount_jiesuan).performClick();
        assertEquals("Please select the items to check out", ShadowToast.getTextOfLatestToast());
        Intent add = checkout(main);
        assertTrue(add.getBooleanExtra("addAddress", false));
        AddAddressActivity form = launch(add);
        ((TextView) form.findViewById(R.id.et_first_name)).setText("Ana");
        ((TextView) form.findViewById(R.id.et_last_name)).setText("Cruz");
        ((TextView) form.findViewById(R.id.et_mobile_number)).setText("09171234567");
        ((TextView) form.findViewById(R.id.et_complete_address)).setText("1 Rizal St");
        // Runs the tasks queued on the main looper before Save is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_save).performClick();
        OrderPaymentActivity payment = launch(started(form));
        ((AdapterView<?>) payment.findViewById(R.id.gv_payments)).performItemClick(null, 0, 0);
        payment.findViewById(R.id.btn_save).performClick();
        OrderPlaceActivity place = launch(started(payment));
        assertEquals("SubTotal(1) items", text(place, R.id.tv_subtotal));
        assertEquals("Cash on Delivery", text(place, R.id.tv_payment));
        assertTrue(text(place, R.id.tv_address).startsWith("Ana Cruz 09171234567"));
    }

    @Test
    public void checkoutShowsTheStockProblem() {
        MainActivity main = CartTest.openCart("co.stock@example.com", "10701");
        // The stock drops to 0 after the line is already in the cart. The cart still lists it, but
        // checkout is refused with an alert naming the available quantity.
        CartTest.stock("10701", 0);
        main.findViewById(R.id.id_cb_select_all).performClick();
        main.findViewById(R.id.id_tv_totalCount_jiesuan).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).toString()
                .contains("Only 0 of Wireless Earbuds"));
    }

    @Test
    public void addressAndInstalmentAreSavedForTheOrder() {
        MainActivity main = CartTest.openCart("co.pay@example.com", "10801");
        addAddress("co.pay@example.com", "Ana");
        addAddress("co.pay@example.com", "Bea");
        OrderPlaceActivity place = launch(checkout(main));
        place.findViewById(R.id.tv_addressedit).performClick();
        OrderAddressActivity address = launch(shadowOf(place).getNextStartedActivity());
        AdapterView<?> list = address.findViewById(R.id.lv_address);
        // Two addresses were saved, and position 1 is expected to be the second one, Bea.
        list.performItemClick(null, 1, 1);
        address.findViewById(R.id.btn_save).performClick();
        OrderPaymentActivity payment = launch(started(address));
        payment.findViewById(R.id.btn_save).performClick();
        // Saving with no payment chosen only shows a toast. Position 3 then shows the ll_bdo panel
        // with the 3-month term preselected.
        assertEquals("Please choose the payment", ShadowToast.getTextOfLatestToast());
        AdapterView<?> grid = payment.findViewById(R.id.gv_payments);
        grid.performItemClick(null, 3, 3);
        assertEquals(android.view.View.VISIBLE, payment.findViewById(R.id.ll_bdo).getVisibility());
        assertEquals("3 months, 0% interest", text(payment, R.id.tv_bdo_choose));
        payment.findViewById(R.id.btn_save).performClick();
        OrderPlaceActivity again = launch(started(payment));
        assertEquals("Card Installment", text(again, R.id.tv_payment));
        assertTrue(text(again, R.id.tv_address).startsWith("Bea Cruz"));
        again.findViewById(R.id.btn_submit0).performClick();
        // A started activity means the place-order request was answered, so the server's first
        // order can now be read. It must carry the chosen method, term 3 and first name Bea.
        waitFor(() -> shadowOf(again).getNextStartedActivity() != null);
        java.util.Map<String, Object> order = ShopTestRunner.server.orders(ShopTestRunner.server.userId("co.pay@example.com")).get(0);
        assertEquals("26/3/Bea", order.get("paymentMethodId") + "/" + order.get("paymentTerm") + "/" + order.get("FirstName"));
    }

    /** Chooses the payment method at the grid position on the summary and places the order. */
    static Intent placeWith(String email, String sku, int method) {
        // method is a position in gv_payments. The returned Intent is the screen started after the
        // order is placed; the gateway test launches the Intents for positions 1 and 2 as two
        // web-view activities.
        OrderPlaceActivity place = summary(email, sku);
        place.findViewById(R.id.tv_paymentedit).performClick();
        OrderPaymentActivity payment = launch(shadowOf(place).getNextStartedActivity());
        ((AdapterView<?>) payment.findViewById(R.id.gv_payments)).performItemClick(null, method, method);
        payment.findViewById(R.id.btn_save).performClick();
        OrderPlaceActivity again = launch(started(payment));
        again.findViewById(R.id.btn_submit0).performClick();
        return started(again);
    }

    @Test
    public void gatewayPagesLeadToSuccessOnlyWhenPaid() throws Exception {
        Intent intent = placeWith("co.gw@example.com", "11101", 1);
        OrderPayWebviewActivity web = launch(intent);
        WebView view = web.findViewById(R.id.webview);
        // The webViewMsg extra is JSON carrying requestUrl, orderRef, successUrl and failUrl,
        // which are posted back as the form.
        org.json.JSONObject pay = new org.json.JSONObject(intent.getStringExtra("webViewMsg"));
        String form = "orderRef=" + pay.getString("orderRef") + "&successUrl=" + pay.getString("successUrl")
                + "&failUrl=" + pay.getString("failUrl");
        // While payments fail, handing the gateway's redirect to the WebViewClient starts no
        // activity.
        view.getWebViewClient().shouldOverrideUrlLoading(view, gatewayRedirect(pay.getString("requestUrl"), form));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        ShopTestRunner.server.setPaymentSucceeds(true);
        // The finally block resets the flag even when an assertion fails, so later tests still see
        // failing payments.
        try {
            view.getWebViewClient().shouldOverrideUrlLoading(view, gatewayRedirect(pay.getString("requestUrl"), form));
            assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
            // After a successful payment the screen returns to MainActivity and the order's
            // orderStatus becomes "2".
            assertEquals("2", ShopTestRunner.server.orders(ShopTestRunner.server.userId("co.gw@example.com")).get(0)
                    .get("orderStatus"));

            intent = placeWith("co.gw@example.com", "11201", 2);
            OrderIPayWebviewActivity ipay = launch(intent);
            WebView ipayView = ipay.findViewById(R.id.webview);
            // For the position-2 flow, the redirect from posting the placeOrderNo to AppConfig's
            // orderSuccessUrl makes OrderIPayWebviewActivity finish.
            ipayView.getWebViewClient().shouldOverrideUrlLoading(ipayView, gatewayRedirect(
                    ph.norsatra.utils.AppConfig.getInstance().orderSuccessUrl, "orderNo=" + intent.getStringExtra("placeOrderNo")));
            assertTrue(ipay.isFinishing());
        } finally {
            ShopTestRunner.server.setPaymentSucceeds(false);
        }
    }

    @Test
    public void giftCardLowersTheTotal() {
        OrderPlaceActivity place = summary("co.gc@example.com", "10901");
        // The total starts at ₱159.00. Choosing the first gift card should make it ₱100.00, with
        // tv_apply showing -₱59.00, since 159 - 59 = 100.
        assertEquals("₱159.00", text(place, R.id.tv_totalprice));
        place.findViewById(R.id.tv_apply).performClick();
        Intent intent = shadowOf(place).getNextStartedActivity();
        SelectGcActivity select = launch(intent);
        AdapterView<?> list = select.findViewById(R.id.lv_gc);
        list.performItemClick(null, 0, 0);
        select.findViewById(R.id.btn_confirm).performClick();
        // Robolectric does not deliver results between activities by itself, so SelectGcActivity's
        // result Intent is handed to the summary here.
        shadowOf(place).receiveResult(intent, 0, shadowOf(select).getResultIntent());
        waitFor(() -> text(place, R.id.tv_totalprice).equals("₱100.00"));
        assertEquals("-₱59.00", text(place, R.id.tv_apply));
    }

    @Test
    public void promoCodeIsTypedWhenNoGiftCardIsLeft() throws Exception {
        String uid = signIn("co.promo@example.com", "secret1");
        addAddress("co.promo@example.com", "Ana");
        CartTest.stock("10501", 5);
        post("/cart/addCart.html", "appUserId", uid, "productSkuId", "10501", "quantity", "1");
        // An earlier order of 10501 spends the gift card whose number ends in uid. When the 10601
        // summary opens, no gift card is left, so tv_apply leads to GcNumberActivity.
        post("/order/checkout.html", "userId", uid, "selectedProducts", "[{\"productSkuId\":\"10501\",\"quantity\":1}]");
        post("/order/saveGiftCertificateData.html", "cardNo", "GC-WELCOME-100-" + uid);
        post("/order/placeOrder.html");
        OrderPlaceActivity place = summary("co.promo@example.com", "10601");
        assertEquals("₱299.00", text(place, R.id.tv_totalprice));
        place.findViewById(R.id.tv_apply).performClick();
        GcNumberActivity gc = launch(shadowOf(place).getNextStartedActivity());
        TextView code = gc.findViewById(R.id.et_gcnumber);
        code.setText("FREESHIP");
        // A non-numeric code is refused before any request, with a toast.
        gc.findViewById(R.id.btn_apple).performClick();
        assertEquals("please input number.", ShadowToast.getTextOfLatestToast());
        code.setText("1234");
        gc.findViewById(R.id.btn_apple).performClick();
        // A numeric code the server does not accept gives this toast. The third code is accepted
        // and takes ₱299.00 to ₱199.00 with a shipping cost of ₱0.00.
        waitFor(() -> "This gift card or promo code cannot be used".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("2026");
        gc.findViewById(R.id.btn_apple).performClick();
        // The system brings the summary that received the rule to the front, not a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, place.getPackageManager().getActivityInfo(
                shadowOf(gc).getNextStartedActivity().getComponent(), 0).launchMode);
        waitFor(() -> text(place, R.id.tv_totalprice).equals("₱199.00"));
        assertEquals("₱0.00", text(place, R.id.tv_shippingcost));
    }

    @Test
    public void cashOnDeliveryOrderOpensTheSuccessScreen() {
        OrderPlaceActivity place = summary("co.cod@example.com", "11001");
        String uid = ShopTestRunner.server.userId("co.cod@example.com");
        // At stock 0 the first submit is refused with an alert. The second summary call runs
        // openCart again, which sets the stock back to 5, so that submit succeeds.
        CartTest.stock("11001", 0);
        place.findViewById(R.id.btn_submit0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).toString()
                .contains("Only 0 of Dried Mangoes"));
        OrderPlaceActivity again = summary("co.cod@example.com", "11001");
        again.findViewById(R.id.btn_submit0).performClick();
        Intent success = started(again);
        // A cash order opens Cod_SussActivity with an orderNo that must match the server's first
        // order, and the cart must be empty afterwards.
        assertEquals(Cod_SussActivity.class.getName(), success.getComponent().getClassName());
        String orderNo = success.getStringExtra("orderNo");
        assertEquals(orderNo, ShopTestRunner.server.orders(uid).get(0).get("orderNo"));
        assertTrue(ShopTestRunner.server.cartLines(uid).isEmpty());
    }
}
