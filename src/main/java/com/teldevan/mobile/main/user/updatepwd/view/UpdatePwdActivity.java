/*
 * Validates the three password fields locally, then posts the old and new passwords through
 * HunwjHttpService and closes on success. Replies arrive at the OnRequestCompleteListener. A
 * non-zero status, including the token-expiry code that also clears the stored token, shows the
 * server's message and keeps the form open.
 */
package com.teldevan.mobile.main.user.updatepwd.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.teldevan.mobile.utils.RegexUtil;
import com.teldevan.mobile.utils.StringUtils;

import org.json.JSONException;

/**
 * 修改密码：原密码由服务器校验
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

	private EditText oldPwdInput, passwordInput, confirmPwdInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		((TextView) findViewById(R.id.title)).setText("修改密码");
		oldPwdInput = (EditText) findViewById(R.id.oldPassword);
		passwordInput = (EditText) findViewById(R.id.password);
		confirmPwdInput = (EditText) findViewById(R.id.confirmPassword);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only back and OK have this listener, so any other id means the OK button.
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		String oldPwd = oldPwdInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// Checks run in order and only the first failure is shown: with an empty old password,
		// nothing else is tested.
		if (StringUtils.isEmpty(oldPwd)) {
			showToast("请输入原密码！");
		} else if (!RegexUtil.checkPwd(password)) {
			showToast("密码限制为6-20个数字、字母、特殊字符！");
		} else if (!password.equals(confirmPwdInput.getText().toString().trim())) {
			// The confirmation is trimmed too, so "abc123 " matches "abc123". Any other difference
			// ends up here.
			showToast("两次输入密码不一致！");
		} else {
			updatePassword(oldPwd, password);
		}
	}

	private void updatePassword(String oldPwd, String password) {
		try {
			// The dialog opens before the request is queued, and both callbacks close it.
			HunwjDialogUtil.showLoadingDialog(this, "正在提交...");
			HunwjHttpService.getVolleySingleton().sendPostRequest("https://api.example/customer/updatePwd.do",
					JsonData.createJsonData(JsonData.updatePassword(oldPwd, password)), new OnRequestCompleteListener() {
						@Override
						public void success(ResultObject res) {
							HunwjDialogUtil.cancelLoading();
							showToast("密码修改成功！");
							// Once the server accepts the change, finishing returns to the
							// previous screen.
							finish();
						}

						@Override
						public void error(String msg) {
							HunwjDialogUtil.cancelLoading();
							showToast(msg);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
