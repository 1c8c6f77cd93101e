package com.teldevan.mobile.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

	/**
	 * dp to px, rounded: at density 1.5, 10dp gives 15px.
	 */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Uses the system display metrics, so it needs no Context.
	 */
	public static int dip2px(float dpValue) {
		return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
