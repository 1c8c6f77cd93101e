package com.teldevan.mobile.thirdpart.jazzviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager that remembers each position's page object, so an adapter can find the page's view
 * again when it removes it.
 */
public class JazzyViewPager extends ViewPager {

	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectForPosition(Object obj, int position) {
		mObjs.put(position, obj);
	}

	public void removeViewInObjMapByPosition(int position) {
		mObjs.remove(position);
	}

	/**
	 * The child showing the object stored for position, or null.
	 */
	public View findViewFromObject(int position) {
		Object o = mObjs.get(position);
		PagerAdapter a = getAdapter();
		for (int i = 0; o != null && i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (a.isViewFromObject(v, o)) {
				return v;
			}
		}
		return null;
	}
}
