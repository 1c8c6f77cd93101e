/*
 * Password-reset screen that reads the phone number, verification code and both password fields
 * and passes them to a FindPwdPresenterImpl, which checks and sends them. Clicks are routed by
 * view id: the OK button submits, the code button requests a verification code, and back closes
 * the screen. The presenter calls back into the activity to show toasts, start or stop the
 * countdown on the code button, and finish the activity after a successful reset.
 */
package com.teldevan.mobile.main.user.findpwd.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teldevan.R;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.user.findpwd.presenter.FindPwdPresenterImpl;
import com.teldevan.mobile.thirdpart.view.button.CountDownButton;

public class FindPwdActivity extends Activity implements FindPwdView,View.OnClickListener {
	private ImageButton back;
	private TextView title;
	private Button btnOk;
	private CountDownButton getCheckCodeBtn;
	private EditText mobileInput,checkCodeInput,passwordInput,confirmPwdInput;
	private FindPwdPresenterImpl findPwdPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		// Views are bound before the presenter is created; click handlers run only after onCreate
		// returns, so findPwdPresenter is set by the time onClick uses it.
		initView();
		findPwdPresenter = new FindPwdPresenterImpl(this);
	}
	
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("忘记密码");
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		mobileInput = (EditText) findViewById(R.id.mobile);
		checkCodeInput = (EditText) findViewById(R.id.checkCode);
		passwordInput = (EditText) findViewById(R.id.password);
		confirmPwdInput = (EditText) findViewById(R.id.confirmPassword);
		getCheckCodeBtn = (CountDownButton) findViewById(R.id.getCheckCodeBtn);
		getCheckCodeBtn.setOnClickListener(this);
		btnOk = (Button) findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			sendFindPwdRequest();
			break;
		case R.id.getCheckCodeBtn:
			getCheckCode();
			break;
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
		
	}

	private void sendFindPwdRequest() {
		// Every field is trimmed before validation, so leading or trailing spaces in a password
		// are dropped instead of being rejected or sent.
		String mobile = mobileInput.getText().toString().trim();
		String checkCode = checkCodeInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String confirmPwd = confirmPwdInput.getText().toString().trim();
		findPwdPresenter.findPwd(mobile, checkCode, password,confirmPwd);
	}
	
	private void getCheckCode() {
		// Only the phone number is needed here; the presenter validates it and starts the
		// countdown through startCountDown.
		String mobile = mobileInput.getText().toString().trim();
		findPwdPresenter.getCheckCode(mobile);
	}

	@Override
	public void startCountDown() {
		getCheckCodeBtn.startCountDown();
	}
	
	@Override
	public void stopCountDown() {
		getCheckCodeBtn.stopCountDown();
	}

	/**
	 * Toast needs a Context, so the activity passes itself; the presenter's validation messages
	 * and server results appear here.
	 */
	@Override
	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoadingDialog() {
		
	}

	@Override
	public void cancelLoadingDialog() {
		
	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public void lockButton() {
		
	}

	@Override
	public void unLockButton() {
		
	}

	@Override
	public void deliverTestRes(SubmitTestResult result) {
		
	}
	
	

}
