/*
 * Robolectric tests of the shopping cart tab. Each test signs a user in, adds SKU lines with HTTP
 * posts, starts MainActivity and drives the cart's views, then checks both the screen texts and
 * the cart lines held by ShopTestRunner.server. Stock changes go through stock, which keeps each
 * SKU's first-seen stock in the static stockBefore map. The @After hook writes those values back,
 * so later tests see the server's original stock. CheckoutTest reuses openCart, stock and
 * restoreStocks.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ph.norsatra.activity.MainActivity;
import ph.norsatra.views.CountInputDialog;

/**
 * A 2000dp-high screen lays out more list rows at once, so more cart lines are visible to
 * visibleTexts.
 */
@Config(qualifiers = "w480dp-h2000dp")
public class CartTest extends AppTest {

    static final Map<String, Integer> stockBefore = new HashMap<String, Integer>();

    /** Sets a sku's stock for this test; restoreStock puts the shared stand-in's value back. */
    static void stock(String sku, int n) {
        // Only the first change of a SKU is recorded. After stock("10301", 5) and then
        // stock("10301", 0), restoring still gives the original value, not 5.
        if (!stockBefore.containsKey(sku)) stockBefore.put(sku, ShopTestRunner.server.stock(sku));
        ShopTestRunner.server.setStock(sku, n);
    }

    @After
    public void restoreStock() {
        restoreStocks();
    }

    /**
     * Writes every recorded value back and empties the map, so the next test records afresh. With
     * an empty map it does nothing.
     */
    static void restoreStocks() {
        for (Map.Entry<String, Integer> e : stockBefore.entrySet()) ShopTestRunner.server.setStock(e.getKey(), e.getValue());
        stockBefore.clear();
    }

    /** Signs in, puts the skus (quantity 1 each) in the cart and opens the cart tab. */
    static MainActivity openCart(String email, String... skus) {
        String uid = signIn(email, "secret1");
        for (String sku : skus) {
            // Each SKU gets stock 5 before it is added, so adding quantity 1 cannot be refused for
            // lack of stock.
            stock(sku, 5);
            post("/cart/addCart.html", "appUserId", uid, "productSkuId", sku, "quantity", "1");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This rb_spot click is what opens the cart tab that the method promises.
        main.findViewById(R.id.rb_spot).performClick();
        // The wait ends only once the list has an adapter with at least one group and more than
        // one child view laid out, so the server's lines have been rendered.
        waitFor(() -> {
            ExpandableListView list = main.findViewById(R.id.elv_shippingcart);
            return list != null && list.getExpandableListAdapter() != null
                    && list.getExpandableListAdapter().getGroupCount() > 0 && list.getChildCount() > 1;
        });
        return main;
    }

    static List<String> cartTexts(MainActivity main) {
        return visibleTexts(main.findViewById(R.id.elv_shippingcart));
    }

    @Test
    public void cartShowsLinesBySellerAndFailedProducts() {
        String uid = signIn("cart.view@example.com", "secret1");
        // 10301 is added while in stock, then its stock drops to 0 before the cart opens. It is
        // expected under the failure heading marked sold out, while 10101 and 10201 appear grouped
        // under their sellers.
        stock("10301", 5);
        post("/cart/addCart.html", "appUserId", uid, "productSkuId", "10301", "quantity", "1");
        stock("10301", 0);
        MainActivity main = openCart("cart.view@example.com", "10101", "10201");
        List<String> texts = cartTexts(main);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Norsatra Mall", "Cotton Shirt",
                "Island Traders", "Linen Shirt", "Failure products", "Running Shoes", "Sold out")));
    }

    @Test
    public void quantityChangesUpToTheStock() {
        MainActivity main = openCart("cart.qty@example.com", "10102");
        String uid = ShopTestRunner.server.userId("cart.qty@example.com");
        // One tap raises the quantity from 1 to 2. The wait checks both the server's cart line and
        // the displayed count.
        main.findViewById(R.id.id_iv_add).performClick();
        waitFor(() -> ShopTestRunner.server.cartLines(uid).get("10102") == 2
                && "2".equals(((TextView) main.findViewById(R.id.id_tv_count_now)).getText().toString()));
        main.findViewById(R.id.id_tv_count_now).performClick();
        CountInputDialog blank = (CountInputDialog) ShadowDialog.getLatestDialog();
        // A blank entry of spaces only is confirmed and must leave the count at 2.
        blank.editText.setText("  ");
        blank.findViewById(R.id.confirm_tv).performClick();
        assertEquals("2", ((TextView) main.findViewById(R.id.id_tv_count_now)).getText().toString());
        main.findViewById(R.id.id_tv_count_now).performClick();
        CountInputDialog dialog = (CountInputDialog) ShadowDialog.getLatestDialog();
        // The value 25, with surrounding spaces, exceeds the stock of 5 set by openCart. The count
        // is capped at 5 on screen and on the server, with a toast naming the stock.
        dialog.editText.setText(" 25 ");
        dialog.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> "Only 5 left in stock".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", ((TextView) main.findViewById(R.id.id_tv_count_now)).getText().toString());
        assertEquals(5, (int) ShopTestRunner.server.cartLines(uid).get("10102"));
    }

    @Test
    public void lineIsRemovedAfterTheConfirmDialog() {
        MainActivity main = openCart("cart.del@example.com", "10103", "10202");
        String uid = ShopTestRunner.server.userId("cart.del@example.com");
        main.findViewById(R.id.iv_goods_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining keeps both lines. The first delete icon found belongs to the 10103 line, since
        // only 10202 is left after the positive button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, ShopTestRunner.server.cartLines(uid).size());
        main.findViewById(R.id.iv_goods_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !cartTexts(main).contains("Cotton Shirt"));
        assertEquals("[10202]", ShopTestRunner.server.cartLines(uid).keySet().toString());
        assertTrue(cartTexts(main).contains("Linen Shirt"));
    }

    @Test
    public void lineMovesToTheWishlist() throws Exception {
        MainActivity main = openCart("cart.wish@example.com", "10104");
        String uid = ShopTestRunner.server.userId("cart.wish@example.com");
        // The star moves the line out of the cart, which is checked by the toast, the cart's texts
        // and the server's wish list.
        main.findViewById(R.id.iv_goods_star).performClick();
        waitFor(() -> "Added to your wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cartTexts(main).contains("Cotton Shirt"));
        assertTrue(post("/account/wishList.html", "appUserId", uid).toString().contains("Cotton Shirt"));
    }
}
