/*
 * Thin wrappers over android.util.Log that do nothing unless the build flag is on.
 */
package com.teldevan.mobile.utils;

import android.util.Log;

import com.teldevan.BuildConfig;

/**
 * Logs only when BuildConfig.LOG_DEBUG is set.
 */
public class CustomLog {

	private static final String TAG = "CustomLog";

	public static void i(String tag, String msg) {
		if (BuildConfig.LOG_DEBUG) {
			// String.valueOf turns a null message into the text "null".
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (BuildConfig.LOG_DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (BuildConfig.LOG_DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		e(TAG, msg);
	}
}
