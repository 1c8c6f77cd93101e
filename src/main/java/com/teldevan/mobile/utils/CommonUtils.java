/*
 * Answers two device questions: whether a network is connected now and whether external storage is
 * mounted.
 */
package com.teldevan.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class CommonUtils {

	public static boolean isNetWorkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// No active network gives false rather than a null dereference.
		return network != null && network.isConnected();
	}

	public static boolean isExitsSdcard() {
		// A read-only mount reports another state, so it counts as absent.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
