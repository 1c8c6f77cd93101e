package com.teldevan.mobile.thirdpart.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for what the loading view shows; the pull, release and refreshing labels each belong to
 * one stage of the gesture, and the last-updated label is set apart from them.
 */
public interface ILoadingLayout {

	/**
	 * Set the label shown when pulling the Views
	 * 
	 * @param pullLabel - CharSequence to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the label shown when refreshing
	 * 
	 * @param refreshingLabel - CharSequence to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the label shown when releasing the Views
	 * 
	 * @param releaseLabel - CharSequence to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set custom {@link Typeface} for the Sub Header TextView. 
	 * 
	 * @param tf - Typeface to use.
	 */
	public void setTextTypeface(Typeface tf);

	/**
	 * 设置上一次刷新的日期
	 * 
	 * @param label - CharSequence to display
	 */
	public void setLastUpdatedLabel(CharSequence label);
	
	/**
	 *  设置刷新图标
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

}
