/*
 * Forwards to StringUtils.isEmpty, so only null and "" count as empty.
 */
package com.teldevan.mobile.utils;

public class Common {

	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}
}
