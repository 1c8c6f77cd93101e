/*
 * Base fragment that adds an onTabRefresh hook, which does nothing by default.
 */
package com.teldevan.mobile.main.common.view;

import android.support.v4.app.Fragment;

/**
 * Fragment
 *
 */
public class BaseFragment extends Fragment
{
	public void onTabRefresh() {
		// 如果要处理刷新逻辑,重写这个方法即可
	}
}
