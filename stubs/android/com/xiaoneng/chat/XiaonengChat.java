package com.xiaoneng.chat;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain stand-in for the customer-service chat SDK (the chat service cannot be had here). Opening
 * a chat only tells the user that the chat window would open; 0 means it opened.
 */
public class XiaonengChat {

	public static int startChat(Context context, String siteId, String settingId) {
		Toast.makeText(context, "正在为您接通婚礼管家", Toast.LENGTH_SHORT).show();
		return 0;
	}
}
