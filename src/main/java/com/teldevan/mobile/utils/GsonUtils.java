/*
 * Converts between objects and JSON through one Gson instance, created once and reused by every
 * call.
 */
package com.teldevan.mobile.utils;

import com.google.gson.Gson;

public class GsonUtils {

	private static final Gson GSON = new Gson();

	public static <T> T convertToObject(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	public static String convertToJson(Object object) {
		return GSON.toJson(object);
	}
}
