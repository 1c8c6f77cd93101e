/*
 * The activity passes itself to SplashPresenterImpl as its SplashView and starts the check in
 * onCreate. The view methods it implements open the main screen, show a toast or finish.
 */
package com.teldevan.mobile.main.splash.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.teldevan.R;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.splash.presenter.SplashPresenterImpl;

/**
 * Launcher: runs the splash check, then opens the main screen. A failed check shows its message
 * and stays here.
 */
public class SplashActivity extends Activity implements SplashView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// No field keeps the presenter; the activity only starts the check.
		new SplashPresenterImpl(this).appSplashCheck();
	}

	@Override
	public void startMainActivity() {
		startActivity(new Intent(this, HunwjActivity.class));
		// Finishing takes the splash off the back stack, so pressing back on the main screen does
		// not return here.
		finish();
	}

	@Override
	public void showMsg(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void finishActivity() {
		finish();
	}

	/**
	 * This screen has no loading indicator, so both dialog callbacks do nothing.
	 */
	@Override
	public void showLoadingDialog() {
	}

	@Override
	public void cancelLoadingDialog() {
	}
}
