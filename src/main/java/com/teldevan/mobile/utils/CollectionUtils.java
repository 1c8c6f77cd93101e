/*
 * Collection checks that accept null, plus a list builder.
 */
package com.teldevan.mobile.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	/**
	 * Null-safe size: null counts as 0.
	 */
	public static int getCount(List<?> list) {
		return list == null ? 0 : list.size();
	}

	public static <T> List<T> asList(T... items) {
		// Copies into an ArrayList so the result can grow and shrink, unlike the fixed-size view
		// Arrays.asList returns.
		return new ArrayList<T>(Arrays.asList(items));
	}
}
