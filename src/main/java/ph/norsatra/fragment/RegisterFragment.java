/*
 * Sign-up form screen. Once the activity exists, it looks up the form fields through the activity,
 * underlines the policy link and gives the submit button a listener built around this fragment.
 * validateInput checks the fields in a fixed order and reports only the first problem as a long
 * toast. showLoading keeps at most one loading dialog open.
 */
package ph.norsatra.fragment;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import ph.norsatra.R;
import ph.norsatra.utils.LoadingDialog;
import ph.norsatra.utils.StringUtils;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.ClearEditText;

public class RegisterFragment extends Fragment {

    /**
     * Holds the dialog from the latest showLoading call, or null before the first one.
     */
    Dialog loadingDialog = null;

    ClearEditText
            emailInput;
    ClearEditText
            passwordInput;
    private ClearEditText
            repeatPasswordInput;
    ClearEditText
            firstNameInput;
    ClearEditText lastNameInput;
    ClearEditText
            referralCodeInput;

    private Button submitButton;

    private CheckBox policyCheckBox;
    private TextView
            hyperlinkText;

    public RegisterFragment() {

    }

    private void bindViews() {
        submitButton = (Button) getActivity().findViewById(R.id.btn_submit);
        emailInput = (ClearEditText) getActivity().findViewById(R.id.et_email);
        passwordInput = (ClearEditText) getActivity().findViewById(R.id.et_pwd);
        repeatPasswordInput = (ClearEditText) getActivity().findViewById(R.id.et_repeat_password);
        firstNameInput = (ClearEditText) getActivity().findViewById(R.id.et_first_name);
        lastNameInput = (ClearEditText) getActivity().findViewById(R.id.et_last_name);
         referralCodeInput = (ClearEditText) getActivity().findViewById(R.id.et_referralcode);
        policyCheckBox = (CheckBox) getActivity().findViewById(R.id.ck_policy);
        hyperlinkText = (TextView) getActivity().findViewById(R.id.hyperlink);
        // Sets the paint flags so the policy text draws underlined, like a link.
        hyperlinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        hyperlinkText.setOnClickListener(new PoliciesClickListener(this));
     
    }

    private void setClickListeners() {
        submitButton.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * Dismisses and drops any earlier dialog before making a new one, so repeated calls never
     * stack dialogs.
     */
    final void showLoading()

    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = LoadingDialog.createLoadingDialog(getActivity(), "Loading...");
        loadingDialog.show();
    }

    /**
     * Returns true only when every check passes; otherwise the first failing check shows its toast
     * and false is returned.
     */
    final boolean validateInput() {

        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String repeatPassword = repeatPasswordInput.getText().toString().trim();
        String firstName = firstNameInput.getText().toString().trim();
        String lastName = lastNameInput.getText().toString().trim();
        // Trimmed text is never null, so both tests are true exactly when the field is empty or
        // only spaces: "  " trims to "" and gives the email-required toast.
        if (TextUtils.isEmpty(email) && "".equals(email)) {
            ToastUtils.showToastLong("Email is reqired");
        } else if (!StringUtils.isEmail(emailInput.getText().toString().trim())) {
            ToastUtils.showToastLong("Invalid mailbox");
        } else if (TextUtils.isEmpty(password) && "".equals(password)) {

            ToastUtils.showToastLong(this.getActivity().getResources().getString(R.string.Password_is_required));

        } else if (!Utils.isPasswordValid(password)) {
            ToastUtils.showToastLong("Password must be 6 to 16 characters with a number and alphabet");
        } else if (TextUtils.isEmpty(repeatPassword) && "".equals(repeatPassword)) {
            ToastUtils.showToastLong("Repeat password is reqired");
        } else if (!Utils.isPasswordValid(password)) {
            ToastUtils.showToastLong("Repeat password must be 6 to 16 characters with a number and alphabet");
        }else if (!password.equals(repeatPassword)) {
            ToastUtils.showToastLong("Passwords did not match");
        } else if ((TextUtils.isEmpty(firstName) && "".equals(firstName))||!Utils.isNameValid(firstName)) {
            ToastUtils.showToastLong("First name  should not be empty or contain special character");
        } else if ((TextUtils.isEmpty(lastName) && "".equals(lastName))||!Utils.isNameValid(lastName)) {
            ToastUtils.showToastLong("Last name should not be empty or contain special character");
        }

        else if (!policyCheckBox.isChecked()) {
            ToastUtils.showToastLong("Please read and understand Goods Privacy and Policy.");
        } else {
            // Reached only when the policy box is ticked after every field check has passed.
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment manager attaches the inflated view, so attachToRoot is false.
        View view = inflater.inflate(R.layout.fragment_register, container,
                false);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the form views can be found through the activity.
        bindViews();
        setClickListeners();
    }

}
