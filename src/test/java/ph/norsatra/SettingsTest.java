/*
 * Robolectric tests drive the shop app's settings and feedback screens against the test server
 * held in ShopTestRunner. They check the version label, the cache size and its clearing, which
 * page each settings row opens, feedback validation and upload, and the token refresh that happens
 * during an upload. fillFeedback brings a feedback screen to the point just before submit, and
 * each feedback test then submits it. feedbacksOf reads back what the server stored for one user
 * id, so the assertions rest on server state. Each test uses its own email, which keeps its server
 * records apart from the other tests.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ph.norsatra.activity.ChangePasswordActivity;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.activity.SettingWebviewActivity;
import ph.norsatra.activity.Suggestion_SussActivity;
import ph.norsatra.manager.AppConfig;

public class SettingsTest extends AppTest {

    @Test
    public void settingsShowVersionClearCacheAndOpenPages() throws Exception {
        signIn("settings.h12@example.com", "secret1");
        // Writes 3072 zero bytes into the cache, so the screen should show 3072 / 1024 = 3.00KB
        // rather than an empty cache.
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache")).write(new byte[3072]);
        Activity s = MyAccountTest.openFromMyTab("settings.h12@example.com", R.id.ll_setting);
        View v = s.getWindow().getDecorView();
        TextView cache = s.findViewById(R.id.tv_CacheSize);
        // The cache size fills in after the screen opens, so the test waits for the label before
        // reading it.
        waitFor(() -> cache.getText().length() > 0);
        assertEquals("Ver1.0", ((TextView) s.findViewById(R.id.ver)).getText().toString());
        assertEquals("3.00KB", cache.getText().toString());
        MyAccountTest.click(v, R.id.ll_clean_cache);
        // Clearing also runs after the click, so the test waits for the reset label before
        // checking that the directory is empty.
        waitFor(() -> cache.getText().toString().equals("0.0Byte"));
        assertEquals(0, s.getCacheDir().list().length);

        MyAccountTest.click(v, R.id.ll_about_us);
        Intent about = shadowOf(s).getNextStartedActivity();
        assertEquals(SettingWebviewActivity.class.getName(), about.getComponent().getClassName());
        // The URL is built from the test server's host, so the web page that launch opens is
        // served by that server.
        assertEquals("http://" + ShopTestRunner.server.host() + "/mobile/about-us.html", about.getStringExtra("url"));
        Activity page = launch(about);
        assertEquals("About-us", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // getNextStartedActivity takes started intents off the queue one at a time, so each click
        // is checked against its own intent.
        MyAccountTest.click(v, R.id.ll_policies);
        assertTrue(shadowOf(s).getNextStartedActivity().getStringExtra("url").endsWith("/mobile/policies.html"));
        MyAccountTest.click(v, R.id.ll_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the feedback screen, picks the third type, writes the text and attaches five photos. */
    static Activity fillFeedback(String email) throws Exception {
        Activity a = MyAccountTest.openFromMyTab(email, R.id.ll_suggest);
        View v = a.getWindow().getDecorView();
        TextView type = a.findViewById(R.id.tv_type_choose);
        // The default label "Suggestion" shows that the screen is ready before the popup is
        // opened.
        waitFor(() -> "Suggestion".equals(type.getText().toString()));
        type.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        types.performItemClick(null, 2, 2);
        assertEquals("Order problem", type.getText().toString());
        MyAccountTest.type(v, R.id.et_suggestion_content, "The parcel came late");

        GridView grid = a.findViewById(R.id.gv_add_pic);
        // Clicking the first grid cell should start the photo picker, which is told it may return
        // at most 5 photos.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(5, picker.getIntExtra("max_select_count", 0));
        ArrayList<String> picked = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            File f = new File(a.getFilesDir(), "photo" + i + ".png");
            // Writes real 40x30 PNG files so the picked paths point at images that can be read.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            picked.add(f.getPath());
        }
        // Hands the paths back as the picker's result, as if the user had chosen five photos.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        return a;
    }

    static List<Map<String, Object>> feedbacksOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        // feedbacks() holds records from every test, so only this user's records are kept.
        for (Map<String, Object> f : ShopTestRunner.server.feedbacks()) {
            if (userId.equals(f.get("userId"))) out.add(f);
        }
        return out;
    }

    @Test
    public void feedbackWithTypeTextAndFivePhotos() throws Exception {
        Activity a = fillFeedback("feedback.h12@example.com");
        View v = a.getWindow().getDecorView();
        MyAccountTest.type(v, R.id.et_email, "bad@");
        MyAccountTest.click(v, R.id.btn_submit);
        assertEquals("Please input a correct Email", ShadowToast.getTextOfLatestToast());
        // The email is still invalid here, yet the content message appears, so empty content is
        // checked before the email.
        MyAccountTest.type(v, R.id.et_suggestion_content, "");
        MyAccountTest.click(v, R.id.btn_submit);
        assertEquals("Please input Suggestion Content in 500", ShadowToast.getTextOfLatestToast());
        MyAccountTest.type(v, R.id.et_suggestion_content, "The parcel came late");
        MyAccountTest.type(v, R.id.et_email, "feedback.h12@example.com");
        MyAccountTest.click(v, R.id.btn_submit);
        // Submission finishes later and then opens the success screen, so the test waits for that
        // start.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Suggestion_SussActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> sent = feedbacksOf(ShopTestRunner.server.userId("feedback.h12@example.com")).get(0);
        assertEquals("The parcel came late", sent.get("suggestion"));
        assertEquals("3", sent.get("suggestionType"));
        assertEquals(5, ((List<?>) sent.get("pictures")).size());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheUploadSentAgain() throws Exception {
        AccountTest.register("refresh.h12@example.com", "secret1");
        LoginActivity login = launch(AccountTest.open(LoginActivity.class));
        AccountTest.type(login, R.id.et_username, "refresh.h12@example.com");
        AccountTest.type(login, R.id.et_login_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes on success, and only then is the user id read from AppConfig.
        waitFor(() -> login.isFinishing());
        String uid = AppConfig.getUserId();
        Activity a = fillFeedback("refresh.h12@example.com");
        // The token is expired after the form is filled, so only the submit call meets it; exactly
        // one stored record shows the upload was sent again once, after the refresh.
        ShopTestRunner.server.expireToken(uid);
        MyAccountTest.click(a.getWindow().getDecorView(), R.id.btn_submit);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(1, feedbacksOf(uid).size());

        // A refused refresh ends in the server's message instead of another round.
        Activity again = fillFeedback("refresh.h12@example.com");
        ShopTestRunner.server.expireToken(uid);
        // A stale refresh token makes the refresh fail, so the server's expiry message is shown
        // and the count stays at 1.
        AppConfig.setRefreshToken("stale");
        MyAccountTest.click(again.getWindow().getDecorView(), R.id.btn_submit);
        AccountTest.waitForToast("The access token has expired");
        assertEquals(1, feedbacksOf(uid).size());
    }
}
