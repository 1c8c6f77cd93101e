/*
 * Updates user info for a business type with a base64 string and a file.
 */
package com.teldevan.mobile.main.mine.presenter;

import java.io.File;

/**
 * 我的-个人设置 presenter类
 */
public interface UserSettingPresenter {

	void updateUserInfo(String bizType, String base64, File file);

}
