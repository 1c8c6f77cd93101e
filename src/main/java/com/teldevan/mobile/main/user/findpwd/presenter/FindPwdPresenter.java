/*
 * Contract for requesting a reset verification code and submitting a new password.
 */
package com.teldevan.mobile.main.user.findpwd.presenter;

public interface FindPwdPresenter {
	
	public void getCheckCode(String mobile);

	public void findPwd(String mobile, String checkCode, String password, String confirmPwd);
	
	
}
