/*
 * Offers two setters for a list's empty view: the public one and an internal one.
 */
package com.teldevan.mobile.thirdpart.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
	
	void setEmptyViewInternal(View emptyView);
	
	void setEmptyView(View emptyView);

}
