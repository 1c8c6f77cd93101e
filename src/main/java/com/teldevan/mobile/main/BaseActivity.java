/*
 * Every screen that extends this class reports each resume and pause to MobclickAgent after the
 * platform call. A subclass that overrides either method must call super.
 */
package com.teldevan.mobile.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's screens: toasts, plain navigation and the analytics session.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void showToast(String msg) {
		// Shows a short toast, with this activity as the context.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void goActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}
}
