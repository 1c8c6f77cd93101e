package com.teldevan.mobile.main.user.login.view;

/**
 * 登录View
 */
public interface LoginView {

	void showMessage(String msg);

	void showProgressDialog(String msg);

	void cancelProgressDialog(String msg);

	/**
	 * Called after a successful login, with the account already stored.
	 */
	void finishActivity();
}
