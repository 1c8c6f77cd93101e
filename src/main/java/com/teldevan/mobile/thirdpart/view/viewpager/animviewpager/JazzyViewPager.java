package com.teldevan.mobile.thirdpart.view.viewpager.animviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same pager as thirdpart.jazzviewpager.JazzyViewPager, under the name RecItemAdapter uses.
 */
public class JazzyViewPager extends com.teldevan.mobile.thirdpart.jazzviewpager.JazzyViewPager {

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
