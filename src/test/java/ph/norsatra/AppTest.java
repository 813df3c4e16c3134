/*
 * Shared base for Robolectric tests run by ShopTestRunner. It starts activities from intents,
 * pumps the main looper until a condition holds, and collects visible texts from view trees. It
 * also sends form posts over HTTP to the server the runner starts; signIn builds on post by
 * registering, logging in and writing the returned account id and token into AppConfig.
 */
package ph.norsatra;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Sha1Util;

/** Helpers for tests that run the app's screens against the shop's stand-in server. */
@RunWith(ShopTestRunner.class)
public abstract class AppTest {

    /** Runs the main looper until the condition holds, while background requests go on. */
    public static void waitFor(Callable<Boolean> condition) {
        // A 10 s wall-clock limit; idling the main looper runs callbacks posted by background
        // threads, and the 20 ms sleeps give those threads real time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                // Boolean.TRUE.equals treats a null result as not met.
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition or the sleep becomes a test failure carrying its
            // cause.
            throw new AssertionError(e);
        }
        // Reached only when the limit passes without the condition holding.
        fail("condition not met in time");
    }

    /** Starts the activity that the given intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name an explicit component; for an implicit one getComponent is null
            // and this line throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so the returned activity
            // is already on screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<String>();
        // A hidden or gone view hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped; buttons count too, being TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Posts a form to the shop's stand-in and returns its reply. */
    public static JSONObject post(String path, String... namesAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            // Arguments are name, value pairs, so an odd count reads past the end and throws; only
            // values are URL-encoded, names go in as given.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (i > 0) form.append('&');
                form.append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + ShopTestRunner.server.host() + path).openConnection();
            // Enabling output makes HttpURLConnection send the request as a POST.
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = c.getInputStream();
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException.
            String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            return new JSONObject(reply);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a buyer at the stand-in and keeps the session as the login screen does. */
    public static String signIn(String email, String password) {
        try {
            // The registration reply is ignored, so an email already registered still goes on to
            // log in; both calls send the password through Sha1Util.sha1.
            post("/register/submit.html", "email", email, "firstName", "Ana", "lastName", "Cruz",
                    "password", Sha1Util.sha1(password), "referralCode", "", "deviceType", "2");
            JSONObject body = post("/login.html", "userName", email, "password", Sha1Util.sha1(password)).getJSONObject("body");
            // The account field holds JSON as a string, so it is parsed a second time.
            JSONObject account = new JSONObject(body.getString("account"));
            AppConfig.setUsername(email);
            AppConfig.setEmail(email);
            AppConfig.setUserId(account.getString("appUserId"));
            AppConfig.setToken(body.getString("token"));
            AppConfig.setIsLogin(true);
            // The returned id is the same one stored in AppConfig above.
            return account.getString("appUserId");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
