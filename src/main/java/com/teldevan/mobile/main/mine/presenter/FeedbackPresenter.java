/*
 * Submits user feedback text along with phone, QQ and email contacts.
 */
package com.teldevan.mobile.main.mine.presenter;

/**
 * 意见反馈 presenter接口类
 */
public interface FeedbackPresenter {

	void feedBack(String suggestion, String phone, String qq, String email);

}
