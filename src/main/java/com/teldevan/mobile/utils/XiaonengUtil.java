package com.teldevan.mobile.utils;

import android.content.Context;

import com.xiaoneng.chat.XiaonengChat;

/**
 * Opens the customer-service chat with the wedding housekeepers.
 */
public class XiaonengUtil {

	public static final String SITE_ID = "YOUR_XIAONENG_SITE_ID";
	public static final String SETTING_ID = "YOUR_XIAONENG_SETTING_ID";

	/**
	 * @return 0 when the chat window opened, otherwise the chat service's error code
	 */
	public static int startXiaoneng(Context context) {
		return XiaonengChat.startChat(context, SITE_ID, SETTING_ID);
	}
}
