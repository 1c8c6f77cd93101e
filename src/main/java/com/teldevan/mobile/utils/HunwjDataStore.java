/*
 * Wraps one private SharedPreferences file named "hunwj". The file is fetched from the application
 * object on every call, so HunwjApplication.instance must be set before any read or write.
 */
package com.teldevan.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldevan.mobile.main.HunwjApplication;

/**
 * The app's key-value store, kept in SharedPreferences. A missing string reads as "" and a
 * missing boolean as false.
 */
public class HunwjDataStore {

	private static SharedPreferences store() {
		return HunwjApplication.instance.getSharedPreferences("hunwj", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return store().getString(key, "");
	}

	public static void putString(String key, String value) {
		// commit writes to storage before it returns, on the calling thread.
		store().edit().putString(key, value).commit();
	}

	public static boolean getBoolean(String key) {
		return store().getBoolean(key, false);
	}

	public static void putBoolean(String key, boolean value) {
		store().edit().putBoolean(key, value).commit();
	}

	public static void remove(String... keys) {
		SharedPreferences.Editor editor = store().edit();
		for (String key : keys) {
			editor.remove(key);
		}
		// All the given keys are removed together in one commit.
		editor.commit();
	}
}
