package com.teldevan.mobile.utils;

import java.util.Calendar;

public class DateUtils {

	/**
	 * A wedding date may be today or later; month is 1 to 12. Days beyond the month's end roll over
	 * into the next month.
	 */
	public static boolean checkWeddingDate(int year, int month, int day) {
		Calendar today = Calendar.getInstance();
		Calendar wedding = Calendar.getInstance();
		wedding.clear();
		wedding.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		long todayStart = wedding.getTimeInMillis();
		wedding.clear();
		wedding.set(year, month - 1, day);
		return wedding.getTimeInMillis() >= todayStart;
	}
}
