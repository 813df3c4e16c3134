/*
 * Robolectric tests of the account tab. Each test signs in against the test server, opens the main
 * screen's "my" tab, clicks a row, and launches the screen that row starts. It then drives the
 * wish list, gift cards, shipping addresses or referral code. Rows are read through the adapter
 * minus headers and footers, so checks do not depend on which rows are laid out. click and pick
 * idle the main looper after each action, so posted work runs before the next assertion. Data is
 * seeded and checked directly with post and ShopTestRunner.server.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.ShippingAddressActivity;
import ph.norsatra.views.LoadingMoreRefreshListView;

public class MyAccountTest extends AppTest {

    /** Signs in, opens the "my" tab and clicks the row; returns the intent it starts. */
    static Intent myTabIntent(String email, int row) {
        // Signs in only when another account is current, so a session already open for this email
        // is kept. Every account here uses the same password.
        if (!email.equals(ph.norsatra.manager.AppConfig.getEmail())) signIn(email, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mygoods).performClick();
        // Runs the tab switch's posted work before the row id is looked up on the main screen.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        // Returns null if the clicked row started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T openFromMyTab(String email, int row) {
        return launch(myTabIntent(email, row));
    }

    /** The shown row at a data position of a list, as its adapter builds it. */
    static View row(ListView list, int i) {
        // Adapter positions include headers, so data position 0 with one header is adapter
        // position 1. A null convertView builds a fresh row each time, so its buttons carry the
        // adapter's listeners for that item.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static int rows(ListView list) {
        // Reports 0 while no adapter is set, so waitFor can poll before data loads. For example, a
        // count of 7 with one header and one footer gives 5 data rows.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wishListPagesRemovesAndMovesToCart() {
        String uid = signIn("wish.h12@example.com", "secret1");
        // Seeds seven wish list items on the server before the screen opens.
        for (String sku : new String[] {"10101", "10201", "10301", "10401", "10501", "10601", "10701"}) {
            post("/account/addWishList.html", "appUserId", uid, "productSkuId", sku);
        }
        Activity a = openFromMyTab("wish.h12@example.com", R.id.ll_wish_list);
        LoadingMoreRefreshListView list = a.findViewById(R.id.lv_wish_list);
        // The first page holds five items. Selecting the last row and reporting an idle scroll
        // state makes the list load the next page, which brings the total to seven.
        waitFor(() -> rows(list) == 5);
        assertTrue(visibleTexts(row(list, 0)).contains("Wireless Earbuds"));
        list.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 7);
        assertTrue(visibleTexts(row(list, 6)).contains("Cotton Shirt"));

        // Removing a row leaves six. The add button moves an item to the cart and out of the wish
        // list, leaving five. The cart check expects sku 10601 in row 0 at that point, with
        // quantity 1.
        click(row(list, 0), R.id.bt_remove);
        waitFor(() -> rows(list) == 6);
        click(row(list, 0), R.id.bt_add);
        waitFor(() -> rows(list) == 5);
        assertEquals(Integer.valueOf(1), ShopTestRunner.server.cartLines(uid).get("10601"));
        // A server page of ten confirms that both actions were stored and not only shown.
        assertEquals(5, post("/account/wishList.html", "appUserId", uid, "pageSize", "10")
                .optJSONObject("body").optJSONArray("list").length());
    }

    @Test
    public void giftCardsByStatusTab() {
        FragmentActivity a = openFromMyTab("gift.h12@example.com", R.id.ll_gift_card);
        String uid = ShopTestRunner.server.userId("gift.h12@example.com");
        // Card codes end in the user id. Tab 0 holds only the welcome card.
        waitFor(() -> texts(cardList(a, 0)).contains("GC-WELCOME-100-" + uid));
        assertEquals(1, rows(cardList(a, 0)));
        RadioGroup tabs = a.findViewById(R.id.radio);
        // Clicking the third radio button switches the pager to page 2. That page's fragment may
        // not exist yet, hence the null check inside the wait.
        tabs.getChildAt(2).performClick();
        waitFor(() -> cardList(a, 2) != null && texts(cardList(a, 2)).contains("GC-OLD-50-" + uid));
        assertEquals(1, rows(cardList(a, 2)));
        // The empty view sits next to tab 1's list in the page layout. It becomes visible once the
        // tab loads no cards.
        View usedEmpty = ((View) cardList(a, 1).getParent()).findViewById(R.id.view_empty);
        waitFor(() -> usedEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(cardList(a, 1)));
    }

    /** The gift card list of the pager's page at the tab index. */
    static ListView cardList(FragmentActivity a, int tab) {
        // The pager adapter tags each page "android:switcher:<pager id>:<position>", which lets a
        // tab index find its fragment. The result is null while the page or its view is not
        // created.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myviewPager + ":" + tab);
        return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listView);
    }

    static List<String> texts(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < rows(list); i++) out.addAll(visibleTexts(row(list, i)));
        return out;
    }

    @Test
    public void shippingAddressesAddSetDefaultEditDelete() {
        // The controller is kept so pause and resume can make the screen fetch its list again
        // later.
        ActivityController<ShippingAddressActivity> c = Robolectric.buildActivity(ShippingAddressActivity.class,
                myTabIntent("addr.h12@example.com", R.id.ll_shipping_address)).setup();
        ShippingAddressActivity a = c.get();
        String uid = ShopTestRunner.server.userId("addr.h12@example.com");
        // A new account has no addresses, so the empty view appears.
        waitFor(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        click(a.getWindow().getDecorView(), R.id.btn_addaddress);
        Activity add = launch(shadowOf(a).getNextStartedActivity());
        View form = add.getWindow().getDecorView();
        // A blank form fails the first-name check. With names set, the five-digit phone fails
        // next, and an eleven-digit phone with all regions picked finally saves.
        click(form, R.id.btn_save);
        assertEquals("First Name must be 2 to 32 characters and not contain special characters or number.",
                ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_first_name, "Ana");
        type(form, R.id.et_last_name, "Cruz");
        type(form, R.id.et_mobile_number, "12345");
        type(form, R.id.et_complete_address, "12 Rizal St");
        click(form, R.id.btn_save);
        assertEquals("Invalidated Phone Number", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_mobile_number, "09171234567");
        // Each region spinner fills only after the one above it is picked, which is why pick waits
        // for every one.
        pick(form, R.id.spinner_province, "Metro Manila");
        pick(form, R.id.spinner_city, "Quezon City");
        pick(form, R.id.spinner_district, "Diliman");
        click(form, R.id.btn_save);
        waitFor(add::isFinishing);
        assertEquals("add success", ShadowToast.getTextOfLatestToast());

        // Adds a second, non-default address straight on the server. Pause and resume then make
        // the list fetch both addresses.
        post("/account/saveShippingAddress.html", "jsonAddress", "{\"appuserId\":\"" + uid + "\",\"firstname\":\"Ben\","
                + "\"lastname\":\"Reyes\",\"telephone\":\"09181234567\",\"address\":\"1 Osmena Blvd\","
                + "\"regionId\":\"104102\",\"regionFullName\":\"Cebu City Lahug\",\"isDefaultShippingAddress\":\"0\"}");
        c.pause().resume();
        ListView list = a.findViewById(R.id.lv_shipping_address);
        waitFor(() -> rows(list) == 2);
        // Ana's address is the default one in row 0, while Ben's row offers "Make Default".
        // Tapping it moves the label to row 1.
        assertTrue(visibleTexts(row(list, 0)).containsAll(Arrays.asList("Ana", "12 Rizal St", "Quezon City Diliman",
                "Default Shipping Address")));
        assertTrue(visibleTexts(row(list, 1)).contains("Make Default"));
        click(row(list, 1), R.id.tv_default);
        waitFor(() -> visibleTexts(row(list, 1)).contains("Default Shipping Address"));
        assertTrue(visibleTexts(row(list, 0)).contains("Make Default"));

        click(row(list, 1), R.id.iv_edit);
        Activity edit = launch(shadowOf(a).getNextStartedActivity());
        View editForm = edit.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit form preselects Ben's district from the saved address.
        assertEquals("Lahug", visibleTexts(((Spinner) editForm.findViewById(R.id.spinner_district)).getSelectedView()).get(0));
        type(editForm, R.id.et_complete_address, "5 Gorordo Ave");
        click(editForm, R.id.btn_save);
        waitFor(edit::isFinishing);
        JSONObject ben = post("/account/shippingAddress.html", "appUserId", uid).optJSONArray("body").optJSONObject(1);
        assertEquals("5 Gorordo Ave", ben.optString("address"));
        // After saving, the region text becomes the province, city and district chosen in the
        // spinners, not the seeded text.
        assertEquals("Cebu Cebu City Lahug", ben.optString("regionFullName"));

        c.pause().resume();
        waitFor(() -> visibleTexts(row(list, 1)).contains("5 Gorordo Ave"));
        // Removing row 0 (Ana) leaves only Ben.
        click(row(list, 0), R.id.iv_remove);
        waitFor(() -> rows(list) == 1);
        assertTrue(visibleTexts(row(list, 0)).contains("Ben"));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Selects the spinner's region of that name, once the spinner lists it. */
    static void pick(View root, int id, String name) {
        Spinner spinner = root.findViewById(id);
        waitFor(() -> {
            // The loop returns false while the adapter is null or lacks the name, so waitFor
            // retries as regions load. It selects the first row whose view shows the name.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getCount(); i++) {
                if (visibleTexts(spinner.getAdapter().getView(i, null, spinner)).contains(name)) {
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        // Runs the selection's posted work, which loads the next spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void referralCodeShownCopiedAndFriendBound() {
        signIn("friend.h12@example.com", "secret1");
        // Referral codes are "REF" plus the user id, as the test server issues them.
        String friendCode = "REF" + ShopTestRunner.server.userId("friend.h12@example.com");
        Activity a = openFromMyTab("referrer.h12@example.com", R.id.ll_referral);
        EditText code = a.findViewById(R.id.et_code);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("REF" + ShopTestRunner.server.userId("referrer.h12@example.com"), code.getText().toString());
        click(a.getWindow().getDecorView(), R.id.bt_copy_url);
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts a register link carrying the code on the clipboard.
        assertTrue(cb.getText().toString().contains("/register.html?referralCode=" + code.getText()));

        click(a.getWindow().getDecorView(), R.id.ll_friends);
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity friends = launch(next);
        click(friends.getWindow().getDecorView(), R.id.btn_save);
        // An empty code gives one toast, an unknown code another, and a valid friend's code
        // finishes the screen.
        assertEquals("please input code.", ShadowToast.getTextOfLatestToast());
        ((EditText) friends.findViewById(R.id.et_referrral_code)).setText("NOPE");
        click(friends.getWindow().getDecorView(), R.id.btn_save);
        waitFor(() -> "This referral code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) friends.findViewById(R.id.et_referrral_code)).setText(friendCode);
        click(friends.getWindow().getDecorView(), R.id.btn_save);
        waitFor(friends::isFinishing);
        // Robolectric does not deliver activity results by itself, so the friend screen's result
        // is handed to the referral screen. The screen then shows the friend's name and disables
        // the row.
        shadowOf(a).receiveResult(next, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        TextView name = a.findViewById(R.id.tv_ref_friname);
        assertEquals("Ana Cruz", name.getText().toString());
        assertTrue(!a.findViewById(R.id.ll_friends).isEnabled());
    }
}
