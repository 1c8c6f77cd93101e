package com.teldevan.mobile.utils;

public class StringUtils {

	/**
	 * null and "" are empty; a string of spaces is not.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Keeps at most the first length characters; null gives "".
	 */
	public static String cut(String str, int length) {
		if (str == null) {
			return "";
		}
		return str.length() > length ? str.substring(0, length) : str;
	}

	public static String cutStr(String str, int length) {
		return cut(str, length);
	}

	/**
	 * Null-safe: two nulls are equal.
	 */
	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}
}
