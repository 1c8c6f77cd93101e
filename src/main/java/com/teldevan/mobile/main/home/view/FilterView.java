/*
 * Callback contract through which a filter presenter adds one filter group to the screen.
 */
package com.teldevan.mobile.main.home.view;

import com.teldevan.mobile.main.common.view.CommonView;
import com.teldevan.mobile.main.home.model.FilterBean;

public interface FilterView extends CommonView {
	
	public void addTypeLayout(FilterBean filterBean);
}
