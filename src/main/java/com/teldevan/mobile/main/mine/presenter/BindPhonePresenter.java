/*
 * Requests a verification code for a phone number, then binds the phone with that code.
 */
package com.teldevan.mobile.main.mine.presenter;

/**
 * 绑定手机 presenter类
 */
public interface BindPhonePresenter {

	void getCheckCode(String phoneNum);

	void bind(String phoneNum, String checkCode);

}
