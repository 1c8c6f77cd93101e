/*
 * Behaves like WebViewActivity, but getUrl returns a fixed page and the "url" extra is ignored.
 */
package com.teldevan.mobile.main.mine.view.impl;

import com.teldevan.mobile.main.webview.view.WebViewActivity;

/**
 * H5测试页
 */
public class H5TestActivity extends WebViewActivity {

	@Override
	protected String getUrl() {
		return "http://app.wedding.example/bj/h5test.do";
	}
}
