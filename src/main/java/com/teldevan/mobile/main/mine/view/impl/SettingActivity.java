/*
 * Lists account settings and sends each row to its screen through the base-class goActivity
 * helper. The password row is hidden when the stored user type equals the WECHAT code. Logging out
 * goes through a confirm dialog. Its positive action calls the presenter's logOut, clears stored
 * user info and sends two local broadcasts, one of which makes MineFragment redraw its header.
 */
package com.teldevan.mobile.main.mine.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.BaseActivity;
import com.teldevan.mobile.main.HunwjApplication;
import com.teldevan.mobile.main.bean.type.UserType;
import com.teldevan.mobile.main.mine.presenter.SettingPresenter;
import com.teldevan.mobile.main.mine.presenter.impl.SettingPresenterImpl;
import com.teldevan.mobile.main.user.updatepwd.view.UpdatePwdActivity;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {
	private ImageButton mBack;
	private TextView mTitle;
	private Button mExitButton;
	private RelativeLayout mAccountLayout;
	private RelativeLayout mPasswordLayout;
	private RelativeLayout mBindLayout;
	private RelativeLayout mAboutLayout;
	private SettingPresenter settingPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content has
		// been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		initView();
		// Created after initView, but the listeners set up there only use it when the dialog is
		// confirmed, so it exists by then.
		settingPresenter = new SettingPresenterImpl();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText(getString(R.string.setting_txt));
		mBack = (ImageButton) findViewById(R.id.back);
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mAccountLayout = (RelativeLayout) findViewById(R.id.accountLayout);
		mAccountLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goActivity(UserSettingActivity.class);
			}
		});
		mPasswordLayout = (RelativeLayout) findViewById(R.id.passwordLayout);
		String userType = AccountUtils.getUserType();
		// Any user type other than the WECHAT code, including none, keeps the password row
		// visible.
		if (UserType.WECHAT.getCode().equals(userType)) {
			mPasswordLayout.setVisibility(View.GONE);
		} else {
			mPasswordLayout.setVisibility(View.VISIBLE);
		}
		mPasswordLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goActivity(UpdatePwdActivity.class);
			}
		});
		mBindLayout = (RelativeLayout) findViewById(R.id.bindLayout);
		mBindLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goActivity(BindPhoneActivity.class);
			}
		});
		mExitButton = (Button) findViewById(R.id.exitButton);
		mExitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel button is given a null listener, so only the confirm action logs out.
				HunwjDialogUtil.showErrorDialog(SettingActivity.this, -1, "退出", "不要走好不好，人家还准备了很多有用的东西哎⋯⋯", "确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								settingPresenter.logOut();
								// Local account data is cleared right after the presenter call, in
								// the same click.
								AccountUtils.cleanUserInfo();
								LocalBroadcastManager.getInstance(HunwjApplication.instance).sendBroadcast(new Intent("finish"));
								// BROADCAST_REFRESH reaches MineFragment's receiver, which
								// re-reads the stored token and redraws the header; it is sent
								// after cleanUserInfo so that read sees the cleared data.
								LocalBroadcastManager.getInstance(HunwjApplication.instance).sendBroadcast(new Intent(Constant.BROADCAST_REFRESH));
								MobclickAgent.onEvent(SettingActivity.this, "HwjLogoutClickNum ");
							}
						}, "取消", null, null, null);
			}
		});
		mAboutLayout = (RelativeLayout) findViewById(R.id.aboutLayout);
		mAboutLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goActivity(AboutActivity.class);
			}
		});
	}
}
