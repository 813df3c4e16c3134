/*
 * Robolectric tests of the order list and order details screens. placeOrder seeds each order over
 * the server's address, cart, checkout, payment and place-order paths, and setOrderStatus moves
 * orders to other states. The screens are then launched and driven through paging, the sign-in
 * redirect, status filter, keyword search, cancel with reason, pay, confirm and tracking. Results
 * of started screens are fed back by hand with receiveResult. row scrolls the list and lets a
 * frame pass, so the wanted row exists as a child view.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ph.norsatra.activity.MyOrderFilterActivity;
import ph.norsatra.activity.OrderDetailsActivity;
import ph.norsatra.activity.OrderIPayWebviewActivity;
import ph.norsatra.activity.OrderPayWebviewActivity;
import ph.norsatra.activity.OrderTrackingActivity;
import ph.norsatra.activity.OrdersActivity;
import ph.norsatra.activity.SignInOrRegisterActivity;
import ph.norsatra.views.LoadingMoreRefreshListView;

public class OrdersTest extends AppTest {

    /** Places an order through the stand-in's cart and checkout paths; returns its number. */
    static String placeOrder(String userId, String skuId, int qty, String paymentMethodId) {
        // The default address saved first is the one details later show as "Ana Cruz". Checkout
        // then selects the sku and quantity before a payment method is saved and the order is
        // placed.
        post("/account/saveShippingAddress.html", "jsonAddress", "{\"appuserId\":\"" + userId + "\",\"firstname\":\"Ana\","
                + "\"lastname\":\"Cruz\",\"telephone\":\"09171234567\",\"address\":\"1 Rizal St\",\"regionId\":\"1\","
                + "\"regionFullName\":\"Metro Manila\",\"isDefaultShippingAddress\":\"1\"}");
        post("/cart/addCart.html", "appUserId", userId, "productSkuId", skuId, "quantity", "" + qty);
        post("/order/checkout.html", "appUserId", userId,
                "selectedProducts", "[{\"productSkuId\":\"" + skuId + "\",\"quantity\":" + qty + "}]");
        post("/order/savePaymentMethod.html", "appUserId", userId, "paymentMethodId", paymentMethodId);
        // JSON errors become an AssertionError, so the test fails here with the cause attached.
        try {
            return post("/order/placeOrder.html", "appUserId", userId).getJSONObject("body").getString("orderNo");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String status(String userId, String orderNo) {
        for (Map<String, Object> o : ShopTestRunner.server.orders(userId)) {
            // Returns null for an order number the user does not have. The codes seen here are "1"
            // (moved on), "10" (completed) and "-1" (cancelled).
            if (o.get("orderNo").equals(orderNo)) return (String) o.get("orderStatus");
        }
        return null;
    }

    static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static OrdersActivity openOrders() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class));
    }

    /** Lets a frame pass, so lists lay out their rows. */
    static void frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    static View row(ListView lv, int position) {
        // Scrolls the position into view. ListView children hold only laid-out rows, so the child
        // index is the position minus the first visible position.
        lv.setSelection(position);
        frame();
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.lv_orderlist);
    }

    /** Clicks an item of the popup window that is showing (reason lists). */
    static void choosePopupItem(int position) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The reason list is the second child of the popup's root view, and an item click with
        // that position picks the reason.
        ListView items = (ListView) ((ViewGroup) pop.getContentView()).getChildAt(1);
        items.performItemClick(null, position, position);
    }

    @Test
    public void myOrdersArePagedByFive() {
        String uid = signIn("orders-page@example.com", "secret1");
        String first = placeOrder(uid, "10101", 1, "1");
        // Six orders are placed, the oldest first. The list shows the newest first, so a page of
        // five leaves the first order out.
        for (int i = 0; i < 5; i++) placeOrder(uid, "10102", 1, "1");
        OrdersActivity orders = openOrders();
        LoadingMoreRefreshListView lv = (LoadingMoreRefreshListView) list(orders);
        waitFor(() -> rows(lv) == 5);
        assertFalse(visibleTexts(lv).contains(first));
        // Twenty scrolls of 1000 pixels reach the end. The idle scroll state that follows asks for
        // the next page.
        for (int i = 0; i < 20; i++) lv.scrollListBy(1000); // the user flings to the end
        frame();
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(lv) == 6);
        // The sixth row is the oldest order, and it is only laid out after scrolling to it.
        lv.setSelection(lv.getCount() - 1);
        frame();
        assertTrue(visibleTexts(lv).contains(first));
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        ph.norsatra.manager.AppConfig.setIsLogin(false);
        OrdersActivity orders = openOrders();
        List<String> started = new java.util.ArrayList<String>();
        // Every start is collected, because the screen may start more than the sign-in screen
        // before it finishes.
        for (Intent i; (i = shadowOf(orders).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(SignInOrRegisterActivity.class.getName()));
        assertTrue(orders.isFinishing());
    }

    @Test
    public void filterByStatusShowsOnlyThatStatus() {
        String uid = signIn("orders-filter@example.com", "secret1");
        String done = placeOrder(uid, "10101", 1, "1");
        String other = placeOrder(uid, "10102", 1, "1");
        // Status "10" marks the first order completed, which filter position 1 selects.
        ShopTestRunner.server.setOrderStatus(done, "10");
        OrdersActivity orders = openOrders();
        waitFor(() -> rows(list(orders)) == 2);
        chooseFilter(orders, 1); // "Completed"
        waitFor(() -> rows(list(orders)) == 1);
        assertTrue(visibleTexts(list(orders)).contains(done));
        chooseFilter(orders, -1); // "All"
        waitFor(() -> rows(list(orders)) == 2);
        chooseFilter(orders, 1);
        waitFor(() -> rows(list(orders)) == 1);
        EditText search = (EditText) orders.findViewById(R.id.et_searchbar);
        // A search shows the other order although the Completed filter is on. Choosing the filter
        // again brings the completed order back.
        search.setText(other);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> visibleTexts(list(orders)).contains(other));
        chooseFilter(orders, 1);
        waitFor(() -> visibleTexts(list(orders)).contains(done));
    }

    /** Opens the filter screen, picks the status at the position ("All" for -1) and goes back. */
    static void chooseFilter(OrdersActivity orders, int position) {
        orders.findViewById(R.id.iv_myorder_filter).performClick();
        Intent toFilter = shadowOf(orders).getNextStartedActivity();
        MyOrderFilterActivity filter = launch(toFilter);
        // Position -1 picks the "All" row. Other positions click that item of the status list.
        if (position < 0) filter.findViewById(R.id.rl_all).performClick();
        else ((ListView) filter.findViewById(R.id.lv_filter)).performItemClick(null, position, position);
        // Back sets the filter screen's result and finishes it, and the result is then handed to
        // the order list by hand.
        filter.findViewById(R.id.btn_back).performClick();
        shadowOf(orders).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void searchByKeyword() {
        String uid = signIn("orders-search@example.com", "secret1");
        placeOrder(uid, "10101", 1, "1");
        String linen = placeOrder(uid, "10201", 1, "1");
        OrdersActivity orders = openOrders();
        waitFor(() -> rows(list(orders)) == 2);
        EditText search = (EditText) orders.findViewById(R.id.et_searchbar);
        // Enter with an empty keyword only shows a toast.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Please input the keyword.", ShadowToast.getTextOfLatestToast());
        // Of the two orders, only the one for sku 10201 matches "linen".
        search.setText("linen");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(list(orders)) == 1);
        assertTrue(visibleTexts(list(orders)).contains(linen));
    }

    @Test
    public void cancelFromListWithReason() {
        String uid = signIn("orders-cancel@example.com", "secret1");
        String no = placeOrder(uid, "10101", 1, "1");
        String moved = placeOrder(uid, "10102", 1, "1");
        OrdersActivity orders = openOrders();
        waitFor(() -> rows(list(orders)) == 2);
        // The newest order (first row) has moved on to transporting since the list was loaded.
        ShopTestRunner.server.setOrderStatus(moved, "1");
        // Row 0 is the moved order, which the server refuses to cancel. Row 1 cancels with reason
        // 1, after which the server stores "-1" and the row hides its status area.
        row(list(orders), 0).findViewById(R.id.bt_cancel).performClick();
        choosePopupItem(0);
        waitFor(() -> "This order can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        row(list(orders), 1).findViewById(R.id.bt_cancel).performClick();
        choosePopupItem(1);
        waitFor(() -> "-1".equals(status(uid, no)));
        waitFor(() -> row(list(orders), 1).findViewById(R.id.rl_status).getVisibility() == View.GONE);
    }

    static OrderDetailsActivity openDetails(OrdersActivity orders, int row) {
        ListView lv = list(orders);
        // The row index is passed as the position. The details scroll view becomes visible once
        // the order has loaded.
        lv.performItemClick(row(lv, row), row, row);
        OrderDetailsActivity details = launch(shadowOf(orders).getNextStartedActivity());
        waitFor(() -> details.findViewById(R.id.sl_orderdetail).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void orderDetailsShowTheOrder() {
        String uid = signIn("orders-details@example.com", "secret1");
        String no = placeOrder(uid, "10101", 2, "1");
        OrdersActivity orders = openOrders();
        waitFor(() -> rows(list(orders)) == 1);
        // The place time shows today's date as "MMM dd, yyyy" in US English.
        assertEquals(new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US).format(new java.util.Date()),
                ((android.widget.TextView) row(list(orders), 0).findViewById(R.id.tv_placetime)).getText().toString());
        List<String> texts = visibleTexts(openDetails(orders, 0).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(no));
        assertTrue(texts.toString(), texts.contains("Cash on Delivery"));
        assertTrue(texts.toString(), texts.contains("Ana Cruz"));
        // Payment method 1 shows "Cash on Delivery". The name comes from the seeded address, and a
        // new order still offers "Cancel Order".
        assertTrue(texts.toString(), texts.contains("Cancel Order"));
    }

    @Test
    public void payConfirmAndCancelFromDetails() {
        String uid = signIn("orders-actions@example.com", "secret1");
        // The list shows newest first, so rows 0 to 3 hold toCancel, toConfirm, toPay and byCard.
        String byCard = placeOrder(uid, "10104", 1, "2");
        String toPay = placeOrder(uid, "10101", 1, "4");
        String toConfirm = placeOrder(uid, "10102", 1, "1");
        String toCancel = placeOrder(uid, "10103", 1, "1");
        ShopTestRunner.server.setOrderStatus(toConfirm, "1");
        OrdersActivity orders = openOrders();
        waitFor(() -> rows(list(orders)) == 4);

        OrderDetailsActivity cancel = openDetails(orders, 0);
        // On a new order the upper button cancels. Reason 0 stores "-1" and closes details.
        cancel.findViewById(R.id.bt_state_up).performClick();
        choosePopupItem(0);
        waitFor(cancel::isFinishing);
        assertEquals("-1", status(uid, toCancel));

        OrderDetailsActivity confirm = openDetails(orders, 1);
        // Status "1" turns the upper button into Confirm, which stores "10".
        assertEquals("Confirm", ((android.widget.Button) confirm.findViewById(R.id.bt_state_up)).getText().toString());
        confirm.findViewById(R.id.bt_state_up).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("Thank you for confirming", ShadowToast.getTextOfLatestToast());
        assertEquals("10", status(uid, toConfirm));

        OrderDetailsActivity pay = openDetails(orders, 2);
        // The lower button on the method 4 order finishes details and opens the IPay page with the
        // order number as an extra.
        pay.findViewById(R.id.bt_state_down).performClick();
        waitFor(pay::isFinishing);
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderIPayWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(toPay, web.getStringExtra("placeOrderNo"));

        // Paying posts "Order_reload": the list loads again.
        waitFor(() -> list(orders).getVisibility() == View.VISIBLE && rows(list(orders)) == 4);
        OrderDetailsActivity card = openDetails(orders, 3);
        card.findViewById(R.id.bt_state_down).performClick();
        waitFor(card::isFinishing);
        web = shadowOf(card).getNextStartedActivity();
        // The method 2 order opens the other pay page, whose message contains the order number.
        assertEquals(OrderPayWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webViewMsg").contains(byCard));
    }

    @Test
    public void trackShipment() {
        String uid = signIn("orders-track@example.com", "secret1");
        String no = placeOrder(uid, "10101", 1, "1");
        // The tracking row is clicked once the order has status "1".
        ShopTestRunner.server.setOrderStatus(no, "1");
        OrdersActivity orders = openOrders();
        waitFor(() -> rows(list(orders)) == 1);
        OrderDetailsActivity details = openDetails(orders, 0);
        details.findViewById(R.id.rl_tracking).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderTrackingActivity.class.getName(), next.getComponent().getClassName());
        OrderTrackingActivity tracking = launch(next);
        ListView lv = (ListView) tracking.findViewById(R.id.lv_tracking);
        // Waits for the tracking adapter to hold its single entry, which shows both the status
        // text and "Order placed".
        waitFor(() -> lv.getAdapter() != null && lv.getCount() == 1);
        List<String> texts = visibleTexts(lv);
        assertTrue(texts.toString(), texts.contains("Status set to 1"));
        assertTrue(texts.toString(), texts.contains("Order placed"));
    }
}
