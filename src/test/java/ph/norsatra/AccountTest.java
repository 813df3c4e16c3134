/*
 * Drives the account screens end to end under Robolectric against the server that
 * ShopTestRunner.server answers for, using the post, launch, waitFor and signIn helpers this class
 * inherits through AppTest. Each test starts signed out. It creates its user either by posting
 * straight to the register endpoint or through signIn, then clicks through login, registration,
 * Facebook login, password reset, logout, profile editing, avatar change or password change. It
 * checks the toasts shown, the session values kept in AppConfig, and what the server holds
 * afterwards. facebookHandsOver plays Facebook's side of the login, so no Graph request is ever
 * run.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.FacebookLoginResult;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ph.norsatra.activity.BasicInformationActivity;
import ph.norsatra.activity.ChangePasswordActivity;
import ph.norsatra.activity.ForgotPswActivity;
import ph.norsatra.activity.LoginActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.PreviewActivity;
import ph.norsatra.activity.RegisterActivity;
import ph.norsatra.activity.SettingActivity;
import ph.norsatra.activity.SettingWebviewActivity;
import ph.norsatra.activity.SignInOrRegisterActivity;
import ph.norsatra.manager.AppConfig;
import ph.norsatra.utils.Sha1Util;

public class AccountTest extends AppTest {

    /**
     * Explicit intent for the given activity class on the Robolectric application context, ready
     * for launch().
     */
    static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The cast is unchecked, so the id must name an EditText in the activity's current view tree,
     * or a ClassCastException or NullPointerException follows.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Creates the account directly on the server without the register screen; the password is sent
     * as its Sha1Util digest, the same form changePasswordFromSettings sends to /login.html.
     */
    static void register(String email, String password) {
        post("/register/submit.html", "email", email, "firstName", "Lia", "lastName", "Santos",
                "password", Sha1Util.sha1(password), "referralCode", "", "deviceType", "2");
    }

    /**
     * Polls until the latest toast has exactly this text, for toasts that appear only after an
     * asynchronous server reply.
     */
    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the "body" object of the server's profile reply, so tests can check that an edit
     * reached the server and not just the screen.
     */
    static JSONObject profileAtServer(String userId) throws Exception {
        return post("/account/appUser.html", "appUserId", userId).getJSONObject("body");
    }

    /**
     * EventBus subscriber that keeps the last String event posted to it in event, letting a test
     * see what the app announces on the default bus.
     */
    public static class ChatStart {
        String event;

        public void onEvent(String e) {
            event = e;
        }
    }

    /**
     * Runs before each test, so a session or remembered name left by an earlier test cannot
     * prefill or skip the login screens.
     */
    @Before
    public void signedOut() {
        AppConfig.setIsLogin(false);
        AppConfig.setRememberUserName("");
    }

    @Test
    public void logInWithPasswordSavesSessionAndRemembersName() {
        register("login@test.ph", "secret12");
        LoginActivity login = launch(open(LoginActivity.class));
        // With both fields empty the click is refused locally, so the toast is already there
        // without waiting.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.username_is_required), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_username, "login@test.ph");
        type(login, R.id.et_login_password, "wrong123");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password reaches the server, and its toast arrives asynchronously; the session
        // flag must stay false.
        waitForToast("Incorrect e-mail or password");
        assertFalse(AppConfig.getIsLogin());

        ChatStart chat = new ChatStart();
        // Registered before the successful click so the event posted on login is caught; it is
        // unregistered afterwards so it does not stay on the shared default bus for later tests.
        de.greenrobot.event.EventBus.getDefault().register(chat);
        type(login, R.id.et_login_password, "secret12");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is the sign that login succeeded.
        waitFor(() -> login.isFinishing());
        de.greenrobot.event.EventBus.getDefault().unregister(chat);
        assertEquals("init_chat", chat.event);
        assertTrue(AppConfig.getIsLogin());
        assertEquals(ShopTestRunner.server.userId("login@test.ph"), AppConfig.getUserId());
        assertEquals("Lia Santos", AppConfig.getName());
        // A fresh login screen prefills the user name remembered by the successful login.
        LoginActivity again = launch(open(LoginActivity.class));
        assertEquals("login@test.ph", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void signInTabLogsIn() {
        register("tab@test.ph", "secret12");
        // Same password checks, made through the login form embedded in the combined
        // sign-in/register screen.
        SignInOrRegisterActivity a = launch(open(SignInOrRegisterActivity.class));
        type(a, R.id.et_username, "tab@test.ph");
        type(a, R.id.et_login_password, "nope1234");
        a.findViewById(R.id.btn_login).performClick();
        waitForToast("Incorrect e-mail or password");
        type(a, R.id.et_login_password, "secret12");
        a.findViewById(R.id.btn_login).performClick();
        waitFor(() -> a.isFinishing());
        assertTrue(AppConfig.getIsLogin());
        assertEquals(ShopTestRunner.server.userId("tab@test.ph"), AppConfig.getUserId());
    }

    /**
     * Runs the Facebook job as the user does: the screen's login button, the result Facebook's
     * login screen hands back to the host activity, then the /me reply.
     */
    static void facebookHandsOver(Activity host, View screenView, Object screen, String email) throws Exception {
        // The executor only adds each Runnable to a list that is never run, so every Graph request
        // stays pending.
        FacebookSdk.setExecutor(new ArrayList<Runnable>()::add); // nothing reaches Facebook
        FacebookSdk.setIsDebugEnabled(true); // the SDK logs each Graph request it starts
        // Clears older log lines so the scan below only sees requests started by this hand-over.
        ShadowLog.clear();
        screenView.findViewById(R.id.login_button).performClick();
        // The login button starts Facebook's login activity for a result; its intent is needed to
        // answer it.
        ShadowActivity.IntentForResult facebook = shadowOf(host).getNextStartedActivityForResult();
        List<String> granted = Arrays.asList("public_profile", "email");
        // A token granting public_profile and email, whose token string embeds the e-mail so each
        // call has a distinct token.
        AccessToken token = new AccessToken("fb-" + email, "app", "fbuser", granted, null, null, null, null);
        // Answers with RESULT_OK and a success result, which is what leads the screen to start its
        // /me request.
        shadowOf(host).receiveResult(facebook.intent, Activity.RESULT_OK, FacebookLoginResult.success(token));
        boolean meAsked = false; // the app's /me request, which Facebook would answer
        // Scans the SDK debug log for a started request whose text names graph path me and the
        // five profile fields; any one match sets meAsked.
        for (ShadowLog.LogItem started : ShadowLog.getLogsForTag(GraphRequestAsyncTask.class.getCanonicalName())) {
            meAsked |= started.msg.contains("graphPath: me") && started.msg.contains("fields=id,email,name,first_name,last_name");
        }
        assertTrue(meAsked);

        // The callback is a FacebookProfileCallback class in the screen's own package whose
        // constructor takes that screen type and the token, so activity and fragment screens each
        // need one.
        Class<?> type = Class.forName(screen.getClass().getPackage().getName() + ".FacebookProfileCallback");
        Constructor<?> c = type.getDeclaredConstructor(screen.getClass(), AccessToken.class);
        c.setAccessible(true);
        // The profile Facebook would return for /me; the e-mail becomes the user's name at the
        // server.
        JSONObject me = new JSONObject().put("id", "77").put("email", email).put("name", "Fe Book")
                .put("first_name", "Fe").put("last_name", "Book");
        // A connection that reports status 200 and does no I/O, so the built GraphResponse carries
        // no error.
        HttpURLConnection ok = new HttpURLConnection(new URL("https://graph.facebook.com/me")) {
            public int getResponseCode() { return 200; }
            public void disconnect() { }
            public boolean usingProxy() { return false; }
            public void connect() { }
        };
        // GraphResponse has no public constructor, so reflection builds one around the JSON;
        // onCompleted then gets the profile as if Facebook had replied.
        Constructor<GraphResponse> r = GraphResponse.class.getDeclaredConstructor(
                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        r.setAccessible(true);
        ((GraphRequest.GraphJSONObjectCallback) c.newInstance(screen, token))
                .onCompleted(me, r.newInstance(null, ok, me.toString(), me));
    }

    @Test
    public void facebookLoginSignsInThroughThirdPartyLogin() throws Exception {
        LoginActivity login = launch(open(LoginActivity.class));
        // On the login screen the activity is both the host that receives the result and the
        // screen that owns the callback.
        facebookHandsOver(login, login.getWindow().getDecorView(), login, "fb@test.ph");
        waitFor(() -> login.isFinishing());
        assertTrue(AppConfig.getIsLogin());
        assertEquals(ShopTestRunner.server.userId("fb@test.ph"), AppConfig.getUserId());
        assertEquals("Fe Book", AppConfig.getName());
        assertEquals("fb@test.ph", AppConfig.getUsername());

        // Signs out only locally, so the combined screen shows its login form again.
        AppConfig.setIsLogin(false);
        SignInOrRegisterActivity tabs = launch(open(SignInOrRegisterActivity.class));
        // On the combined screen the login form is a fragment: its view holds the button and it
        // owns the callback, while the activity receives the result; a second e-mail makes a
        // second server user.
        Fragment fragment = tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_login);
        facebookHandsOver(tabs, fragment.getView(), fragment, "fb2@test.ph");
        waitFor(() -> tabs.isFinishing());
        assertEquals(ShopTestRunner.server.userId("fb2@test.ph"), AppConfig.getUserId());
        assertEquals("fb2@test.ph", AppConfig.getUsername());
    }

    @Test
    public void registerWithReferralCodeAndPolicyLink() throws Exception {
        // The friend's user id, from which the valid referral code "REF" + id is formed below.
        String friend = signIn("friend@test.ph", "secret12");
        AppConfig.setIsLogin(false);
        LoginActivity login = launch(open(LoginActivity.class));
        login.findViewById(R.id.tx_register).performClick();
        RegisterActivity reg = launch(shadowOf(login).getNextStartedActivity());
        // The policy link opens the web view screen, which must load the policies URL from the
        // utils AppConfig.
        reg.findViewById(R.id.hyperlink).performClick();
        SettingWebviewActivity page = launch(shadowOf(reg).getNextStartedActivity());
        assertEquals(ph.norsatra.utils.AppConfig.getInstance().policiesUrl,
                ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(page.findViewById(R.id.webview))).getLastLoadedUrl());

        type(reg, R.id.et_email, "new@test.ph");
        type(reg, R.id.et_pwd, "secret12");
        // Repeat password differs by one character, so the form must stop locally.
        type(reg, R.id.et_repeat_password, "secret13");
        type(reg, R.id.res_et_first_name, "Nina");
        type(reg, R.id.res_et_last_name, "Lopez");
        reg.findViewById(R.id.btn_submit).performClick();
        assertEquals("Passwords did not match", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_repeat_password, "secret12");
        reg.findViewById(R.id.btn_submit).performClick();
        // With the passwords matching, the unchecked policy box is the next local check.
        assertEquals("Please read and understand Goods Privacy and Policy.", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) reg.findViewById(R.id.ck_policy)).setChecked(true);
        // An unknown code is rejected by the server; the progress bar must be hidden again after
        // the failure.
        type(reg, R.id.et_referralcode, "NOSUCH");
        reg.findViewById(R.id.btn_submit).performClick();
        waitForToast("This referral code is not valid");
        assertEquals(View.GONE, reg.findViewById(R.id.progressBar).getVisibility());
        // A valid code registers the new user, signs them in and raises the friend's friendCount
        // to 1.
        type(reg, R.id.et_referralcode, "REF" + friend);
        reg.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> reg.isFinishing());
        assertTrue(AppConfig.getIsLogin());
        assertEquals(ShopTestRunner.server.userId("new@test.ph"), AppConfig.getUserId());
        assertEquals(1, post("/account/getReferral.html", "appUserId", friend).getJSONObject("body").getInt("friendCount"));

        AppConfig.setIsLogin(false);
        SignInOrRegisterActivity tabs = launch(open(SignInOrRegisterActivity.class));
        // Switching to the register tab; the wait covers the fragment becoming visible after the
        // tab change.
        tabs.findViewById(R.id.rb_register).performClick();
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_register).isVisible());
        type(tabs, R.id.et_email, "tabnew@test.ph");
        type(tabs, R.id.et_pwd, "secret12");
        type(tabs, R.id.et_repeat_password, "secret12");
        // The tab's register form uses et_first_name and et_last_name, not the res_ ids of the
        // register screen.
        type(tabs, R.id.et_first_name, "Tina");
        type(tabs, R.id.et_last_name, "Cruz");
        ((android.widget.CheckBox) tabs.findViewById(R.id.ck_policy)).setChecked(true);
        tabs.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> tabs.isFinishing());
        assertEquals("Register Success", ShadowToast.getTextOfLatestToast());
        assertEquals(ShopTestRunner.server.userId("tabnew@test.ph"), AppConfig.getUserId());
    }

    @Test
    public void forgotPasswordFromLoginScreen() {
        register("forgot@test.ph", "secret12");
        LoginActivity login = launch(open(LoginActivity.class));
        login.findViewById(R.id.tx_forget_password).performClick();
        ForgotPswActivity forgot = launch(shadowOf(login).getNextStartedActivity());
        // On this screen the e-mail goes into the field with id et_password and is sent with
        // btn_apple.
        type(forgot, R.id.et_password, "nobody@test.ph");
        forgot.findViewById(R.id.btn_apple).performClick();
        // An e-mail with no account is refused by the server; the known one finishes the screen
        // with the success toast.
        waitForToast("No account uses this e-mail");
        type(forgot, R.id.et_password, "forgot@test.ph");
        forgot.findViewById(R.id.btn_apple).performClick();
        waitFor(() -> forgot.isFinishing());
        assertEquals("A link to reset your password was sent to forgot@test.ph", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromMyTab() throws Exception {
        String id = signIn("logout@test.ph", "secret12");
        MainActivity main = launch(open(MainActivity.class));
        main.findViewById(R.id.rb_mygoods).performClick();
        // The My tab builds its view after the click, so the sign-out row only exists once it is
        // shown.
        waitFor(() -> main.findViewById(R.id.ll_sign_out) != null);
        main.findViewById(R.id.ll_sign_out).performClick();
        waitFor(() -> !AppConfig.getIsLogin());
        // Signing out sends the user to the login screen and clears the stored user id to an empty
        // string.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppConfig.getUserId());
        // The server now answers the old id with code "10001" instead of a profile.
        assertEquals("10001", post("/account/appUser.html", "appUserId", id).getString("code"));
    }

    @Test
    public void editProfileWithDialogs() throws Exception {
        String id = signIn("profile@test.ph", "secret12");
        BasicInformationActivity info = launch(open(BasicInformationActivity.class));
        // The profile loads from the server asynchronously; the e-mail appearing means all fields
        // are filled.
        waitFor(() -> "profile@test.ph".equals(((TextView) info.findViewById(R.id.tv_email)).getText().toString()));
        assertEquals("Ana", ((TextView) info.findViewById(R.id.tv_first_name)).getText().toString());

        info.findViewById(R.id.tv_first_name).performClick();
        // Each field opens an input dialog; the latest dialog is the one just opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ce_input_text)).setText("A");
        input.findViewById(R.id.confirm_tv).performClick();
        // A one-letter name is refused locally by the dialog, before any request.
        assertEquals("First Name must be 2 to 32 characters and not contain special characters or number.",
                ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.ce_input_text)).setText("Maria");
        input.findViewById(R.id.confirm_tv).performClick();
        waitForToast("Saved");

        info.findViewById(R.id.tv_telephone).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ce_input_text)).setText("09171234567");
        input.findViewById(R.id.confirm_tv).performClick();
        // Success is judged by the server's stored value, since the screen may update first.
        waitFor(() -> "09171234567".equals(profileAtServer(id).getString("telePhone")));

        info.findViewById(R.id.tv_sex).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        RadioButton female = null;
        // The dialog's radio buttons are found by their text among its touchable views; if none
        // reads Female, female stays null and the click throws.
        for (android.view.View v : choice.getWindow().getDecorView().getTouchables()) {
            if (v instanceof RadioButton && "Female".equals(((RadioButton) v).getText().toString())) female = (RadioButton) v;
        }
        female.performClick();
        // The server stores Female as gender "0".
        waitFor(() -> "0".equals(profileAtServer(id).getString("gender")));

        // A fresh screen must show all three edits as read back from the server.
        BasicInformationActivity reload = launch(open(BasicInformationActivity.class));
        waitFor(() -> "Female".equals(((TextView) reload.findViewById(R.id.tv_sex)).getText().toString()));
        assertEquals("Maria", ((TextView) reload.findViewById(R.id.tv_first_name)).getText().toString());
        assertEquals("09171234567", ((TextView) reload.findViewById(R.id.tv_telephone)).getText().toString());
        // The stored display name joins the new first name with the last name signIn gave the
        // account.
        assertEquals("Maria Cruz", AppConfig.getName());
    }

    @Test
    public void changeAvatarFromGalleryAndCamera() throws Exception {
        String id = signIn("avatar@test.ph", "secret12");
        BasicInformationActivity info = launch(open(BasicInformationActivity.class));
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_email)).getText().length() > 0);

        info.findViewById(R.id.rl_myphoto).performClick();
        // choosePhoto must start an ACTION_PICK intent for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 300x300 red PNG in the cache dir is returned as the picked image through its file URI.
        File picture = new File(info.getCacheDir(), "gallery.png");
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picture);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The picked image goes to the crop preview with request code 2.
        assertEquals(2, crop.requestCode);
        PreviewActivity preview = launch(crop.intent);
        preview.findViewById(R.id.btn_crop_y).performClick();
        assertTrue(preview.isFinishing());
        // The preview's own result code and intent are passed back, as the system would on finish.
        shadowOf(info).receiveResult(crop.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Done once the stored icon URL is non-empty and equals the icon the server reports.
        waitFor(() -> !AppConfig.getUserIconUrl().isEmpty()
                && AppConfig.getUserIconUrl().equals(profileAtServer(id).getString("icon")));

        // Granted up front so taking a photo goes straight to the camera intent without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.rl_myphoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture intent must name an output file; the camera result is then delivered with no
        // data intent.
        assertTrue(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PreviewActivity.class.getName(), crop.intent.getComponent().getClassName());
        // After capture the crop preview opens the Camera/temp.jpg file named as the output.
        assertTrue(crop.intent.getData().getPath().endsWith("/Camera/temp.jpg"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        signIn("pwd@test.ph", "secret12");
        SettingActivity settings = launch(open(SettingActivity.class));
        settings.findViewById(R.id.ll_change_password).performClick();
        ChangePasswordActivity change = launch(shadowOf(settings).getNextStartedActivity());
        type(change, R.id.et_old_password, "wrong123");
        type(change, R.id.et_new_password, "newpass12");
        type(change, R.id.et_confirm_password, "newpass13");
        change.findViewById(R.id.btn_save).performClick();
        // Mismatched new passwords are refused locally, before the server is asked.
        assertEquals("Two Password disagree", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_confirm_password, "newpass12");
        change.findViewById(R.id.btn_save).performClick();
        // Wrong old password is refused by the server, so the toast comes asynchronously.
        waitForToast("The old password is wrong");
        type(change, R.id.et_old_password, "secret12");
        change.findViewById(R.id.btn_save).performClick();
        waitFor(() -> change.isFinishing());
        assertEquals("Change password success", ShadowToast.getTextOfLatestToast());
        // Logging in at the server with the new password's digest returns code "1", the same check
        // the app's login relies on.
        assertEquals("1", post("/login.html", "userName", "pwd@test.ph", "password", Sha1Util.sha1("newpass12")).getString("code"));
    }
}
