/*
 * Robolectric tests for product returns: requesting a return from the order list, the returns list
 * with its filter and search, return details, cancelling, and sending the shipment bill. Helpers
 * build the server-side state through direct post calls: they place an order, force its status,
 * then request or cancel returns. The screens then load that state. After each flow, grfDetail and
 * searchGrfOrders are read back to check what the screens sent. Screens started for a result are
 * launched by hand, and their result code and intent are passed back to the caller with
 * receiveResult, because Robolectric does not route results between activities itself.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ph.norsatra.activity.ReturnActivity;
import ph.norsatra.activity.ReturnAddressActivity;
import ph.norsatra.activity.ReturnDetailsActivity;
import ph.norsatra.activity.Return_SussActivity;
import ph.norsatra.activity.Return_Submit_Activity;
import ph.norsatra.activity.ShipmentsBillActivity;
import ph.norsatra.activity.OrdersActivity;

/**
 * Order and list helpers come from OrdersTest. This class defines its own openDetails for return
 * details, which is separate from ProductTest.openDetails.
 */
public class ReturnsTest extends AppTest {

    /** A completed order of the user, as a return needs. */
    static String completedOrder(String uid, String skuId, int qty) {
        String no = OrdersTest.placeOrder(uid, skuId, qty, "1");
        // The order status is set directly on the test server instead of being moved through
        // delivery, so the order list offers a return at once.
        ShopTestRunner.server.setOrderStatus(no, "10");
        return no;
    }

    /** Requests a return at the stand-in (as the return form's upload does, without photos). */
    static String requestReturn(String uid, String orderNo, String skuId) {
        try {
            // The request returns one unit of the given SKU with reason type "1". The grfOrderId
            // in the response body is what the details, cancel and shipment helpers take.
            return post("/grf/saveGrfApply.html", "userId", uid,
                    "grfDetailInfo", "{\"subOrderNo\":\"" + orderNo + "\",\"grfReasonType\":\"1\",\"grfReasonDesc\":\"Damaged item\"}",
                    "grfProductInfo", "[{\"productSkuId\":\"" + skuId + "\",\"returnQty\":\"1\"}]")
                    .getJSONObject("body").getString("grfOrderId");
        } catch (Exception e) {
            // JSON and network failures are turned into AssertionError, so callers and lambdas
            // need no throws clause.
            throw new AssertionError(e);
        }
    }

    static JSONObject grf(String uid, String grfOrderId) {
        try {
            // grf returns the grfOrder object of the detail response, holding the status and the
            // shipment fields that the tests assert on.
            return post("/grf/grfDetail.html", "userId", uid, "grfOrderId", grfOrderId).getJSONObject("body").getJSONObject("grfOrder");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JSONArray grfs(String uid) {
        try {
            // grfs lists the user's returns filtered by grfStatus "2". The request-return test
            // reads its single entry at index 0.
            return post("/grf/searchGrfOrders.html", "userId", uid, "grfStatus", "2").getJSONObject("body").getJSONArray("grfOrders");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String photo(String name) {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            FileOutputStream out = new FileOutputStream(f);
            // A 40×30 bitmap is written as a real PNG, so upload code that decodes or sends the
            // file has valid image data. Reusing a name overwrites the earlier file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return f.getPath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the image selector the screen started with the given picture. */
    static void pickPhoto(Activity screen, String... path) {
        // The screen is expected to have started the multi-image selector. The check fails if
        // anything else was started first.
        Intent selector = shadowOf(screen).getNextStartedActivity();
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", selector.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<String>(java.util.Arrays.asList(path));
        // The chosen paths go back under "select_result", the extra the selector uses for its
        // result list.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("select_result", paths));
    }

    static void choosePopup(int position) {
        // The latest popup of the application is taken, and its content view must be a ListView.
        // The item click passes a null view, so listeners that only read the position still work.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView()).performItemClick(null, position, position);
    }

    static void submitExpecting(Activity form, String toast) {
        form.findViewById(R.id.btn_submit).performClick();
        // The toast is read straight after the click, so the check only works for validation
        // messages shown without a server round trip.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestReturnFromOrderList() throws Exception {
        String uid = signIn("returns-request@example.com", "secret1");
        // Two pieces of SKU 10101 are bought, which sets both the maximum return quantity and the
        // ₱598.00 refund checked below.
        String no = completedOrder(uid, "10101", 2);
        OrdersActivity orders = OrdersTest.openOrders();
        waitFor(() -> OrdersTest.rows(OrdersTest.list(orders)) == 1);
        View row = OrdersTest.row(OrdersTest.list(orders), 0);
        assertEquals("Return Order", ((TextView) row.findViewById(R.id.bt_cancel)).getText().toString());
        row.findViewById(R.id.bt_cancel).performClick();
        Intent toForm = shadowOf(orders).getNextStartedActivity();
        assertEquals(no, toForm.getStringExtra("orderId"));
        Return_Submit_Activity form = launch(toForm);
        // The suggestion view becomes visible once the form has loaded the order's items.
        waitFor(() -> form.findViewById(R.id.slv_suggestion).getVisibility() == View.VISIBLE);

        // The form's checks come in a fixed order: item, then reason, details, pictures and refund
        // method. Each submit here fills in exactly one missing field, so the next message is
        // expected.
        submitExpecting(form, "Please select item to be returned");
        ListView items = (ListView) form.findViewById(R.id.lv_return_list);
        View item = OrdersTest.row(items, 0);
        item.findViewById(R.id.cb_goossku_select).performClick();
        item.findViewById(R.id.iv_add).performClick();
        // Selecting the item starts the return quantity at 1; the plus button raises it to 2,
        // giving 2 × ₱299.00 = ₱598.00.
        waitFor(() -> "₱598.00".equals(((TextView) form.findViewById(R.id.tv_money)).getText().toString()));
        // A third piece is over the bought quantity, so an alert dialog appears instead of raising
        // the count. The dialog is dismissed before going on.
        OrdersTest.row(items, 0).findViewById(R.id.iv_add).performClick(); // only 2 were bought
        assertEquals("The maximum quantity is 2.", ((TextView) ShadowAlertDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        submitExpecting(form, "Please select return reason");
        form.findViewById(R.id.tv_bug_choose).performClick();
        // Popup position 1 is the reason labelled "Wrong item", which the later server check also
        // expects as grfReasonDesc.
        choosePopup(1);
        assertEquals("Wrong item", ((TextView) form.findViewById(R.id.tv_bug_choose)).getText().toString());
        submitExpecting(form, "Please fill in return details");
        ((EditText) form.findViewById(R.id.et_return_detail)).setText("The shirt is the wrong colour");
        submitExpecting(form, "Please select item pictures.");

        ((android.widget.AdapterView<?>) form.findViewById(R.id.gv_add_pic)).performItemClick(null, 0, 0);
        pickPhoto(form, photo("shirt.png"), photo("label.png"));

        form.findViewById(R.id.tv_address).performClick();
        Intent toAddress = shadowOf(form).getNextStartedActivity();
        ReturnAddressActivity address = launch(toAddress);
        ((EditText) address.findViewById(R.id.et_complete_address)).setText("22 Ayala Ave");
        address.findViewById(R.id.btn_save).performClick();
        assertTrue(address.isFinishing());
        // The address screen's result is passed back by hand, so the form shows the entered
        // address, which then reaches gexRecipientAddress.
        shadowOf(form).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        // A cash-on-delivery order is refunded to a bank account.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_refund_bank).getVisibility());
        submitExpecting(form, "Please input refund method.");
        ((EditText) form.findViewById(R.id.et_bank)).setText("BDO");
        ((EditText) form.findViewById(R.id.et_bank_name)).setText("Ana Cruz");
        ((EditText) form.findViewById(R.id.et_card)).setText("1234567890");
        form.findViewById(R.id.btn_submit).performClick();
        // Submit uploads the return and finishes the form, and then the success screen is started.
        waitFor(form::isFinishing);
        Return_SussActivity done = launch(shadowOf(form).getNextStartedActivity());
        done.findViewById(R.id.bt_toreturn).performClick();
        // The success screen's button leads to the returns list.
        assertEquals(ReturnActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The order list reloads and no longer offers a return for the order.
        waitFor(() -> OrdersTest.row(OrdersTest.list(orders), 0).findViewById(R.id.rl_status).getVisibility() == View.GONE);
        JSONObject g = grfs(uid).getJSONObject(0);
        assertEquals(no, g.getString("subOrderNo"));
        assertEquals("Wrong item", g.getString("grfReasonDesc"));
        // The pick-up date shown on the form must equal the one stored with the return.
        assertEquals(((TextView) form.findViewById(R.id.tv_date)).getText().toString(), g.getString("pickUpDate"));
        assertEquals("598.00", g.getString("grfTotalAmount"));
        assertEquals(2, g.getJSONArray("imageList").length());
        assertTrue(g.getString("gexRecipientAddress"), g.getString("gexRecipientAddress").contains("22 Ayala Ave"));
    }

    static ReturnActivity openReturns() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ReturnActivity.class));
    }

    @Test
    public void myReturnsWithFilterAndSearch() throws Exception {
        String uid = signIn("returns-list@example.com", "secret1");
        // Two returns are requested and the shirt one is then cancelled on the server, so the list
        // holds one open and one cancelled return.
        String shirt = requestReturn(uid, completedOrder(uid, "10101", 1), "10101");
        String linen = requestReturn(uid, completedOrder(uid, "10201", 1), "10201");
        post("/grf/cancelGrfApply.html", "userId", uid, "grfOrderId", shirt);
        ReturnActivity returns = openReturns();
        ListView lv = OrdersTest.list(returns);
        waitFor(() -> OrdersTest.rows(lv) == 2);

        returns.findViewById(R.id.iv_myorder_filter).performClick();
        Intent toFilter = shadowOf(returns).getNextStartedActivity();
        Activity filter = launch(toFilter);
        ((ListView) filter.findViewById(R.id.lv_filter)).performItemClick(null, 3, 3); // "Closed"
        filter.findViewById(R.id.btn_back).performClick();
        // The filter screen is closed with its back button and its result passed back. The list
        // reloads with only the cancelled return.
        shadowOf(returns).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> OrdersTest.rows(lv) == 1);
        // Return numbers are shown with an "RT" prefix before the grfOrderId.
        assertTrue(visibleTexts(lv).contains("RT" + shirt));

        EditText search = (EditText) returns.findViewById(R.id.et_searchbar);
        // Enter with an empty search box shows a toast and starts no search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Please input the keyword.", ShadowToast.getTextOfLatestToast());
        returns.findViewById(R.id.iv_myorder_filter).performClick();
        toFilter = shadowOf(returns).getNextStartedActivity();
        filter = launch(toFilter);
        ((ListView) filter.findViewById(R.id.lv_filter)).performItemClick(null, 0, 0); // "All"
        filter.findViewById(R.id.btn_back).performClick();
        shadowOf(returns).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> OrdersTest.rows(lv) == 2);
        search.setText("Linen");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> OrdersTest.rows(lv) == 1);
        assertTrue(visibleTexts(lv).contains("RT" + linen));
    }

    static ReturnDetailsActivity openDetails(ReturnActivity returns, int row) {
        ListView lv = OrdersTest.list(returns);
        // The row view is passed to performItemClick so the list's listener gets the clicked row,
        // then the started details screen is launched.
        lv.performItemClick(OrdersTest.row(lv, row), row, row);
        ReturnDetailsActivity details = launch(shadowOf(returns).getNextStartedActivity());
        // The details scroll view becomes visible once the return has loaded.
        waitFor(() -> details.findViewById(R.id.sl_orderdetail).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void returnDetailsShowTheReturn() {
        String uid = signIn("returns-details@example.com", "secret1");
        String id = requestReturn(uid, completedOrder(uid, "10101", 1), "10101");
        ReturnActivity returns = openReturns();
        waitFor(() -> OrdersTest.rows(OrdersTest.list(returns)) == 1);
        // Leaving the filter without a choice is expected to keep the list as it was, so row 0 is
        // still the single return.
        returns.findViewById(R.id.iv_myorder_filter).performClick(); // and back, unchanged
        Intent toFilter = shadowOf(returns).getNextStartedActivity();
        Activity filter = launch(toFilter);
        filter.findViewById(R.id.btn_back).performClick();
        shadowOf(returns).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        List<String> texts = visibleTexts(openDetails(returns, 0).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("RT" + id));
        assertTrue(texts.toString(), texts.contains("Damaged item"));
        // The refund shown is one shirt at ₱299.00.
        assertTrue(texts.toString(), texts.contains("₱299.00"));
        assertTrue(texts.toString(), texts.contains("Return requested"));
    }

    static void confirmDialog() {
        // The confirm dialog's positive button carries out the cancel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cancelReturnFromListAndFromDetails() throws Exception {
        String uid = signIn("returns-cancel@example.com", "secret1");
        String first = requestReturn(uid, completedOrder(uid, "10101", 1), "10101");
        String second = requestReturn(uid, completedOrder(uid, "10201", 1), "10201");
        ReturnActivity returns = openReturns();
        ListView lv = OrdersTest.list(returns);
        waitFor(() -> OrdersTest.rows(lv) == 2);

        // Row 0 is the newer return, so cancelling it changes the status of second, not first.
        OrdersTest.row(lv, 0).findViewById(R.id.bt_cancel_return).performClick();
        confirmDialog();
        // The test waits until the server reports grfOrderStatus "-2" for that return, then until
        // the row's cancel button is hidden.
        waitFor(() -> "-2".equals(grf(uid, second).getString("grfOrderStatus")));
        waitFor(() -> OrdersTest.row(lv, 0).findViewById(R.id.bt_cancel_return).getVisibility() == View.GONE);

        // Row 1 is the older return, cancelled this time from its details screen. That screen then
        // shows the state text "Cancelled".
        ReturnDetailsActivity details = openDetails(returns, 1);
        details.findViewById(R.id.bt_cancel_return).performClick();
        confirmDialog();
        waitFor(() -> "-2".equals(grf(uid, first).getString("grfOrderStatus")));
        waitFor(() -> details.findViewById(R.id.bt_cancel_return).getVisibility() == View.GONE);
        assertEquals("Cancelled", ((TextView) details.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void submitReturnShipment() throws Exception {
        String uid = signIn("returns-ship@example.com", "secret1");
        String id = requestReturn(uid, completedOrder(uid, "10101", 1), "10101");
        ReturnActivity returns = openReturns();
        waitFor(() -> OrdersTest.rows(OrdersTest.list(returns)) == 1);
        // The fill-tracking button opens the shipment bill for the row's return, carrying its
        // grfOrderId.
        OrdersTest.row(OrdersTest.list(returns), 0).findViewById(R.id.bt_fill_tracking_no).performClick();
        Intent toBill = shadowOf(returns).getNextStartedActivity();
        assertEquals(id, toBill.getStringExtra("grfOrderId"));
        ShipmentsBillActivity bill = launch(toBill);
        TextView company = (TextView) bill.findViewById(R.id.tv_company);
        // The courier list loads from the server, and LBC Express is shown first by default. Popup
        // position 2 selects J&T Express.
        waitFor(() -> "LBC Express".equals(company.getText().toString()));
        company.performClick();
        choosePopup(2);
        assertEquals("J&T Express", company.getText().toString());

        submitExpecting(bill, "Please input the tracking number");
        ((EditText) bill.findViewById(R.id.et_express_no)).setText("JT123456");
        ((EditText) bill.findViewById(R.id.et_shipping_fee)).setText("12.5x");
        submitExpecting(bill, "Please input a correct shipping fee");
        ((EditText) bill.findViewById(R.id.et_shipping_fee)).setText("120");
        ((android.widget.AdapterView<?>) bill.findViewById(R.id.gv_add_pic)).performItemClick(null, 0, 0);
        pickPhoto(bill, photo("parcel.png"));

        bill.findViewById(R.id.btn_submit).performClick();
        // Submitting uploads the bill and finishes the screen with a success toast, then starts
        // the returns list.
        waitFor(bill::isFinishing);
        assertEquals("Successed.", ShadowToast.getTextOfLatestToast());
        assertEquals(ReturnActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
        JSONObject g = grf(uid, id);
        // After the bill is sent, the return's status on the server is expected to be "1", with
        // the courier, tracking number, fee and a shipment image stored.
        assertEquals("1", g.getString("grfOrderStatus"));
        assertEquals("J&T Express", g.getString("shippingMethodName"));
        assertEquals("JT123456", g.getString("userTrackingNo"));
        assertEquals("120", g.getString("userShippingFee"));
        assertTrue(g.has("shipmentImage"));
    }
}
