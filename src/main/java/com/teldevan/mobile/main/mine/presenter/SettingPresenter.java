/*
 * Declares the logout action for the settings screen.
 */
package com.teldevan.mobile.main.mine.presenter;

/**
 * 我的-设置
 */
public interface SettingPresenter {

	void logOut();

}
