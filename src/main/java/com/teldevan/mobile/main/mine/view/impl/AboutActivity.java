/*
 * Fixes the page by overriding getUrl, so any "url" extra is ignored.
 */
package com.teldevan.mobile.main.mine.view.impl;

import com.teldevan.mobile.main.webview.view.WebViewActivity;

/**
 * 关于我们
 */
public class AboutActivity extends WebViewActivity {

	@Override
	protected String getUrl() {
		return "http://app.wedding.example/bj/about.do";
	}
}
