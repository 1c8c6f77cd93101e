/*
 * Hands the URI to the Fresco drawee view, which fetches, caches and displays the image.
 */
package com.teldevan.mobile.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoaderUtils {

	public static void loadImageByFresco(Uri uri, SimpleDraweeView view) {
		view.setImageURI(uri);
	}
}
