/*
 * Collects the old password, a new password and its confirmation. validateInput checks them in a
 * fixed order and shows a toast for the first rule that fails. The back button is handled by
 * CloseClickListener and the save button by ChangePasswordSubmitListener.
 */
package ph.norsatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import ph.norsatra.R;
import ph.norsatra.utils.ToastUtils;
import ph.norsatra.utils.Utils;
import ph.norsatra.views.PasswordEditText;

public class ChangePasswordActivity extends Activity  {
	
	/* views */
	private Button backButton, saveButton;
	PasswordEditText oldPasswordEdit, newPasswordEdit;
	private PasswordEditText confirmPasswordEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		
		/* 查找控件 */
		bindViews();
		/* 注册监听器 */
		bindListeners();
	}

	/**
	 * 查找控件
	 */
	private void bindViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		oldPasswordEdit = (PasswordEditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (PasswordEditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (PasswordEditText) findViewById(R.id.et_confirm_password);
		saveButton=(Button) findViewById(R.id.btn_save);
	}

	/**
	 * 注册监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new CloseClickListener(this));
		saveButton.setOnClickListener(new ChangePasswordSubmitListener(this));
	}

	/**
	 * 修改密码数据验证
	 * @return 数据验证结果
	 */
	final boolean validateInput() {
		// Returns true only when every check passes. Input is trimmed first, so a field holding
		// only spaces counts as empty. Only the first failing rule is toasted. For example, with
		// old "a", new "abc123" and confirm "abc124", the result is "Two Password disagree" if
		// Utils.isPasswordValid accepts "abc123".
		boolean isValidated = false;
		String oldPassword = oldPasswordEdit.getText().toString().trim();//旧密码转换为字符串
		String newPassword = newPasswordEdit.getText().toString().trim();//新密码转换为字符串
		String confirmPassword =confirmPasswordEdit.getText().toString().trim();//确认密码转化为字符串
		/* 旧密码不能为空 */
		if (TextUtils.isEmpty(oldPassword)&&"".equals(oldPassword)) {
			ToastUtils.showToastLong("Old Password cannot be empty");
		} 
		/* 新密码不能为空 */
		else if (TextUtils.isEmpty(newPassword)&&"".equals(newPassword)) {
			ToastUtils.showToastLong("New Password cannot be empty");
		} 		
		/* 判断密码是否合法 */
		else if (!Utils.isPasswordValid(newPassword)) {
			ToastUtils.showToastLong("Password must be 6 to 16 characters with a number and alphabet");
		} 
		/* 密确认码不能为空，且与新密码相同 */
		else if (TextUtils.isEmpty(confirmPassword)&&"".equals(confirmPassword)) {
			ToastUtils.showToastLong("Confirm New Password cannot be empty");
		} else if (!newPassword.equals(confirmPassword)) {
			ToastUtils.showToastLong("Two Password disagree");//两次的密码不相等
		} 
		else {
			isValidated = true;
		}
		return isValidated;
	}
}
