package com.teldevan.mobile.utils;

import android.content.Context;

import com.teldevan.BuildConfig;

/**
 * Screen and version facts, created once from the first Context given.
 */
public class DeviceInfo {

	private static DeviceInfo instance;
	private final int screenWidth;

	private DeviceInfo(Context context) {
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public static DeviceInfo createInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	/**
	 * createInstance must have run first.
	 */
	public static DeviceInfo getInstance() {
		return instance;
	}

	public String getProductVersion() {
		return BuildConfig.VERSION_NAME;
	}

	public int getScreenWidth() {
		return screenWidth;
	}
}
