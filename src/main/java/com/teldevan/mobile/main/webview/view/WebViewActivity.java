/*
 * Builds one web screen that subclasses reuse. onCreate wires the header buttons, turns on
 * JavaScript, puts page titles into the header and loads whatever getUrl returns. Subclasses
 * override getUrl to show fixed pages.
 */
package com.teldevan.mobile.main.webview.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.BaseActivity;

/**
 * In-app web page for the "url" extra; links open in place and back goes back through them.
 * "hideCloseButton" hides the close button.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Protected, so subclasses can use it once onCreate has assigned it.
	 */
	protected WebView webView;
	private TextView title;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		title = (TextView) findViewById(R.id.title);
		findViewById(R.id.back).setOnClickListener(this);
		View close = findViewById(R.id.close);
		close.setOnClickListener(this);
		if (getIntent().getBooleanExtra("hideCloseButton", false)) {
			close.setVisibility(View.GONE);
		}
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// The pages tell the app apart by this user-agent suffix.
		settings.setUserAgentString(settings.getUserAgentString() + Constant.EXPEND_UA);
		// A plain WebViewClient makes tapped links load inside this view instead of being handed
		// to a browser app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				title.setText(pageTitle);
			}
		});
		// getUrl is called at the end of onCreate, so an override must not depend on anything set
		// later.
		webView.loadUrl(getUrl());
	}

	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			onBackPressed();
		} else {
			// Only back and close use this listener, so anything else is close, which ends the
			// screen without stepping through page history.
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key and the header back button both arrive here.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
