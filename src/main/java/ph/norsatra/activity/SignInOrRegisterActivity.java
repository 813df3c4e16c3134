/*
 * Hosts the sign-in and register pages as two fragments, with tabs in a radio group and a top bar
 * whose left button closes the screen. The login fragment is added or restored first. Both
 * fragments are then looked up by container, both are hidden, and only login is shown. The close
 * button and the Back key share exitPage, which hides the keyboard through the login fragment's
 * username field, selects tab 0 in the app context and finishes with a slide-out animation.
 * onCreate also logs signing-key hashes for one package name.
 */
package ph.norsatra.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.security.MessageDigest;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.fragment.LoginFragment;
import ph.norsatra.utils.FileLogger;
import ph.norsatra.views.TopLayout;
import ph.norsatra.views.TopLayoutListener;

public class SignInOrRegisterActivity extends FragmentActivity implements TopLayoutListener {

    private LoginFragment loginFragment;
    TopLayout topLayout;
    /**
     * Index 0 holds the login fragment and index 1 the register fragment; the tab listener
     * switches between these.
     */
    Fragment[] fragments;

    private RadioGroup radioGroup;
    private RadioButton loginRadio;
    private RadioButton registerRadio;

    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    private void initViews() {
        topLayout = (TopLayout) findViewById(R.id.top_layout);
        topLayout.setViewOnclickLisneter(this);
        topLayout.setLeftButtonBackground(R.drawable.close_selector);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        loginRadio = (RadioButton) findViewById(R.id.rb_login);
        registerRadio = (RadioButton) findViewById(R.id.rb_register);


        radioGroup.setOnCheckedChangeListener(new SignInTabCheckListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_or_register);

        // On a fresh start a new LoginFragment is added at once, so the tabs below find it; after
        // recreation the restored one is looked up so the same instance is reused.
        if (savedInstanceState == null) {
            loginFragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_login, loginFragment)
                    .commitNow();
        } else {
            loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_login);
        }

        fragments = new Fragment[2];
        // commitNow above has already attached the new login fragment, so this lookup finds it on
        // a fresh start as well.
        fragmentManager = getSupportFragmentManager();
        fragments[0] = fragmentManager.findFragmentById(R.id.fragment_login);
        fragments[1] = fragmentManager.findFragmentById(R.id.fragment_register);
        // Hiding both before showing index 0 makes login the only visible page, whatever state was
        // restored.
        transaction = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]);
        transaction.show(fragments[0]).commit();
        initViews();
        topLayout.setTitle("Sign up");

        // Reads the signing certificates of the named package, hashes each with SHA and logs the
        // Base64 digest. Any exception is swallowed, for example when that package is not
        // installed, so sign-in goes on regardless.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.tingyun.goods", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                FileLogger.logError("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void exitPage() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the login fragment's username input, so the keyboard is
        // hidden even while the register tab is shown.
        imm.hideSoftInputFromWindow(loginFragment.usernameInput.getWindowToken(), 0);
        AppContext.getInstance().setCurrentTab(0);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onTopLayoutClick(int leftOrShare) {
        switch (leftOrShare) {
            case R.id.bt_left:
                exitPage();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of Back is consumed. Returning true keeps the default Back
        // handling from also finishing the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitPage();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
