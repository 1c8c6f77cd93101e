/*
 * Collects mobile and password from the form, or starts WeChat sign-in, and hands the work to
 * LoginPresenterImpl, which is constructed with this activity as its LoginView. The view methods
 * turn messages into toasts, drive HunwjDialogUtil's loading dialog and finish with a result code.
 */
package com.teldevan.mobile.main.user.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.user.findpwd.view.FindPwdActivity;
import com.teldevan.mobile.main.user.login.presenter.LoginPresenter;
import com.teldevan.mobile.main.user.login.presenter.LoginPresenterImpl;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Login by mobile and password, or by WeChat. A successful login closes the screen with result
 * code 1.
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

	private EditText mobileInput, passwordInput;
	private LoginPresenter loginPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		((TextView) findViewById(R.id.title)).setText("登录");
		mobileInput = (EditText) findViewById(R.id.mobile);
		passwordInput = (EditText) findViewById(R.id.password);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.wxLogin).setOnClickListener(this);
		findViewById(R.id.findPwd).setOnClickListener(this);
		loginPresenter = new LoginPresenterImpl(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_ok:
			// Both values are trimmed first, so surrounding spaces never reach the presenter. An
			// empty field is passed on as an empty string.
			loginPresenter.login(mobileInput.getText().toString().trim(), passwordInput.getText().toString().trim());
			break;
		case R.id.wxLogin:
			// A new handler and a new social service are built on every tap, from the app's WeChat
			// constants.
			UMWXHandler wxHandler = new UMWXHandler(this, Constant.WEIXIN_APP_ID, Constant.WEIXIN_APP_SECRET);
			loginPresenter.wxLogin(wxHandler, new UMSocialService(), this);
			break;
		case R.id.findPwd:
			// Login stays open underneath, so returning from password recovery lands back here.
			goActivity(FindPwdActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	public void showProgressDialog(String msg) {
		HunwjDialogUtil.showLoadingDialog(this, msg);
	}

	@Override
	public void cancelProgressDialog(String msg) {
		// The message argument is not used; this only closes the loading dialog.
		HunwjDialogUtil.cancelLoading();
	}

	@Override
	public void finishActivity() {
		// 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so a caller must test for 1.
		// Leaving by the back button keeps the default RESULT_CANCELED.
		setResult(1);
		finish();
	}
}
