/*
 * Checks mobile number, password and email text against fixed patterns; null gives false.
 */
package com.teldevan.mobile.utils;

import java.util.regex.Pattern;

public class RegexUtil {

	/** 11 digits starting with 13 to 19 */
	private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 6-20 letters, digits or symbols */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,20}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean cellphone(String str) {
		return str != null && CELLPHONE.matcher(str).matches();
	}

	public static boolean checkPwd(String str) {
		return str != null && PASSWORD.matcher(str).matches();
	}

	public static boolean email(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
