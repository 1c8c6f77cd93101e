package com.teldevan.mobile.thirdpart.view.zoomimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a case's zoomable photos (MyPhotoView pages).
 */
public class ZoomImageViewPager extends ViewPager {

	public ZoomImageViewPager(Context context) {
		super(context);
	}

	public ZoomImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
