/*
 * Shows the account registration form and checks what the user typed. onCreate inflates the
 * layout, then initViews looks up every field and sends one analytics event for entering the page.
 * The back button and the policy link go through this activity's onClick; the submit button gets a
 * separate RegisterSubmitListener that is given this activity. validateInput checks the fields in
 * a fixed order, shows a toast for the first failure only and returns false; it returns true only
 * when every check passes. The input fields, the tracker and validateInput are package-private, so
 * other classes in this package can reach them.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ph.norsatra.R;
import ph.norsatra.application.AppContext;
import ph.norsatra.utils.StringUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.AppConfig;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ClearEditText;
import ph.norsatra.views.PasswordEditText;

public class RegisterActivity extends Activity implements View.OnClickListener {
    /** Tracker */
    Tracker tracker;

    /** Email address */
    ClearEditText emailField;
    /** First name */
    ClearEditText firstNameField;
    /** Last name */
    ClearEditText lastNameField;
    /** Login password */
    PasswordEditText passwordField;
    /** Repeated login password */
    private PasswordEditText repeatPasswordField;
    /** Referral code */
    ClearEditText referralCodeField;
    /** Policies confirm */
    private CheckBox policyCheckBox;
    /** Policies link */
    private TextView policyLink;
    /** Submit button */
    private Button submitButton;
    /** Back button */
    private Button backButton;

    /**
     * Package-private like the input fields, so classes in this package can reach it; this class
     * only looks it up.
     */
    ImageView progressBar;

    /** Initialize views */
    private void initViews() {
        // The back button uses this activity's own onClick, which is switched on the view id.
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        progressBar = (ImageView) findViewById(R.id.progressBar);

        submitButton = (Button) findViewById(R.id.btn_submit);
        // The listener is handed this activity, so it can reach the package-private fields and
        // validateInput.
        submitButton.setOnClickListener(new RegisterSubmitListener(this));

        // Each cast must match the view type declared in activity_register; a mismatch throws
        // ClassCastException while the page opens.
        emailField = (ClearEditText) findViewById(R.id.et_email);
        passwordField = (PasswordEditText) findViewById(R.id.et_pwd);
        repeatPasswordField = (PasswordEditText) findViewById(R.id.et_repeat_password);
        firstNameField = (ClearEditText) findViewById(R.id.res_et_first_name);
        lastNameField = (ClearEditText) findViewById(R.id.res_et_last_name);
        referralCodeField = (ClearEditText) findViewById(R.id.et_referralcode);

        policyCheckBox = (CheckBox) findViewById(R.id.ck_policy);
        policyLink = (TextView) findViewById(R.id.hyperlink);
        // Paint.setFlags replaces the whole flag set, so the link's paint ends up with only the
        // underline flag.
        policyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Goes to the same onClick as the back button; the hyperlink id picks the policy branch.
        policyLink.setOnClickListener(this);

        //------Google Analytics tracker-----
        // Get tracker.
        tracker = AppContext.getInstance().getTracker();

        // Set event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Registered")
                .setAction("Enter register page")
                .build());
        //-----Google Analytics end-----
    }

    /** Validate email address, passwords, names and the policy confirmation */
    final boolean validateInput() {
        // Every value is trimmed, so a field holding only spaces counts as empty, and leading or
        // trailing spaces in passwords are dropped before the checks and the match test.
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String repeatPwd = repeatPasswordField.getText().toString().trim();
        String firstName = firstNameField.getText().toString().trim();
        String lastName = lastNameField.getText().toString().trim();

        // Email must not be empty
        if (TextUtils.isEmpty(email) && "".equals(email)) {
            // The empty test comes before the format test, so a blank email gets "required"
            // instead of "Invalid mailbox".
            ToastUtils.showToastLong("Email is reqired");
            return false;
        }// Check email address valid
        else if (!StringUtils.isEmail(emailField.getText().toString().trim())) {
            // isEmail is given the field text trimmed again, which is the same value as email.
            ToastUtils.showToastLong("Invalid mailbox");
            return false;
        }
        // Password must not be empty
        else if (TextUtils.isEmpty(password) && "".equals(password)) {
            // Only this message comes from a string resource; the other messages are literals.
            ToastUtils.showToastLong(getResources().getString(R.string.Password_is_required));
            return false;
        }// Check password valid
        else if (!Utils.isPasswordValid(password)) {
            // The rule shown in this message is only text; the actual test is
            // Utils.isPasswordValid.
            ToastUtils.showToastLong("Password must be 6 to 16 characters with a number and alphabet");
            return false;
        }
        //Repeat password must not be empty
        else if (TextUtils.isEmpty(repeatPwd) && "".equals(repeatPwd)) {
            ToastUtils.showToastLong("Repeat password is reqired");
            return false;
        }// Check repeated password valid
        else if (!Utils.isPasswordValid(repeatPwd)) {
            // The repeat is tested for validity before the two passwords are compared, so a repeat
            // that fails isPasswordValid gets this message even if it also differs from the
            // password.
            ToastUtils.showToastLong("Repeat password must be 6 to 16 characters with a number and alphabet");
            return false;
        }// Check whether two passwords are consistent
        else if (!password.equals(repeatPwd)) {
            // String.equals is exact and case-sensitive after trimming: "Abc123" and "abc123" are
            // rejected here.
            ToastUtils.showToastLong("Passwords did not match");
            return false;
        }// Check whether first name is valid
        else if (!Utils.isNameValid(firstName) || firstName.length() > 32 || firstName.length() < 2) {
            // The length limits are checked here as well as isNameValid, on the trimmed text in
            // UTF-16 units: "A" (1) and a 33-character name both fail, while "Al" (2) passes the
            // length test.
            ToastUtils.showToastLong("First Name must be 2 to 32 characters and not contain special characters or number.");
            return false;
        }// Check whether last name is valid
        else if (!Utils.isNameValid(lastName) || lastName.length() > 32 || lastName.length() < 2) {
            // Same 2 to 32 rule as the first name, applied to the trimmed last name.
            ToastUtils.showToastLong("Last Name must be 2 to 32 characters and not contain special characters or number.");
            return false;
        }// Check whether policy is checked
        else if (!policyCheckBox.isChecked()) {
            // The checkbox is tested last, so this message only shows once every text field has
            // passed.
            ToastUtils.showToastLong("Please read and understand Goods Privacy and Policy.");
            return false;
        } else {
            // Reached only when no branch above matched.
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            // Back
            case R.id.btn_back:
                Intent backIntent = new Intent(RegisterActivity.this, LoginActivity.class);
                // Starts a new LoginActivity instead of returning to an existing one; the finish()
                // below then takes this page off the back stack.
                startActivity(backIntent);
                // Add turn over animation for page switch
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Hide virtual input box
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the decor view's window token, so the keyboard is hidden whichever field
                // has focus; flag 0 means no extra hide options.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Called after startActivity and the transition, so the login page is already
                // launched when this one closes.
                finish();
                break;
            case R.id.hyperlink:
                Intent policyIntent = new Intent(RegisterActivity.this, SettingWebviewActivity.class);
                // The URL comes from the AppConfig singleton's policiesUrl and is passed with the
                // title under the keys "url" and "title".
                policyIntent.putExtra("url", AppConfig.getInstance().policiesUrl);
                policyIntent.putExtra("title", "Policies");
                // Unlike the back branch, there is no finish() here, so the form stays on the
                // stack under the policy page.
                startActivity(policyIntent);
                // Add turn over animation for page switch
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews: findViewById returns null until the layout is inflated, and
        // the setOnClickListener calls would then throw.
        setContentView(R.layout.activity_register);
        // Initialize views
        initViews();
    }

}
