/*
 * Shared string keys, storage paths, a user-agent suffix and integer codes for the app.
 * HunwjActivity compares a launching Intent's flags with DELIVER_TEST_RES to decide whether to
 * show a test result popup.
 */
package com.teldevan.mobile.constant;

import android.os.Environment;

import java.io.File;

public class Constant {
	public static final String GO_WEBVIEW = "goWebView";
	public static final String GO_TOKEN = "goToken";
	public static final String GO_MINE_TAB = "goMineTab";
	public static final String LOGIN_KEY = "login";
	public static final String BROADCAST_REFRESH = "refresh";
	/**
	 * Unlike the other members this is not final, so any code can change it at runtime, and every
	 * reader sees the one static value.
	 */
	public static boolean TOKEN_OVERDUE = false;
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
	/**
	 * Computed once, when the class is first loaded, as the external storage root plus a
	 * "teldevan" folder.
	 */
	public static final String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "teldevan";
	public static final String IMAGE_CACHEPATH = sdPath + File.separator + "imagecache" + File.separator;
    
	public static final String HAS_CHANGED_ACCOUNT = "hasChangeAccount";
	/**登录成功后的广播**/
	public static final String LOGIN_SUCCESS_RECEIVER = "com.teldevan.LoginSuccess";
	public static final String WHITE_SPACE = " ";
	public static final String PWD_MASK = "YOUR_PWD_MASK_16";
	
	/**
	 * Starts with a space so it can be appended directly to an existing user-agent string, giving
	 * " TeldeVan/1.0.1 (android)".
	 */
	public static final String EXPEND_UA = WHITE_SPACE + "TeldeVan/1.0.1" + WHITE_SPACE + "(android)";
	
	public static final int DELIVER_TEST_RES = 111;
	public static final int START_TEST_RESULT = 113;
	public static final int LOGIN_HAS_TESTED = 114;
}
