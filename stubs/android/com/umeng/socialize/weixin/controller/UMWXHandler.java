package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat sign-in handler (the sign-in service is not rebuilt here). It tells
 * whether the WeChat client is installed on the device.
 */
public class UMWXHandler {

	static final String WECHAT_PACKAGE = "com.tencent.mm";
	private final Context context;

	public UMWXHandler(Context context, String appId, String appSecret) {
		this.context = context;
	}

	public boolean isClientInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
