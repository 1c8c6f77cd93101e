/*
 * Main screen with three bottom tabs that share one fragment container. Tabs are switched by
 * hiding and showing fragments, so each fragment stays alive once it has been added. onCreate
 * checks the Umeng online config for an upgrade and registers three local broadcast receivers,
 * which are released in onDestroy. It then checks the home tab, which fires the first fragment
 * switch. The receivers close the activity, show a test result popup, or return to home and reload
 * its recommendations. Tapping home or recommend again within 500 ms refreshes that tab, and two
 * back presses within 2 s exit.
 */
package com.teldevan.mobile.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.teldevan.R;
import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.home.view.HomeFragment;
import com.teldevan.mobile.main.mine.view.impl.MineFragment;
import com.teldevan.mobile.main.recommend.view.RecommendFragment;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.thirdpart.view.popwindow.TestResPopWindow;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.DeviceInfo;
import com.teldevan.mobile.utils.HunwjDataStore;
import com.teldevan.mobile.utils.HunwjDialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

public class HunwjActivity extends FragmentActivity implements HunwjView {

	/**
	 * Created once per activity. Indices 0, 1 and 2 match tab_home, tab_service and tab_mine in
	 * the checked-change listener.
	 */
	private Fragment mFragments[] = { new HomeFragment(), new RecommendFragment(), new MineFragment() };
	/**
	 * The fragment shown in this instance's container; null until the first tab is checked.
	 */
	Fragment mCurrentFragment;
	private RadioGroup radioGroup;
	private RadioButton tabHome;
	private RadioButton tabService;
	private RadioButton tabMine;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private String TAG = "HunwjActivity";
	/**
	 * Time of the last back press that showed the exit toast. Because it starts at 0, the first
	 * press is always more than 2000 ms later, so it only shows the toast.
	 */
	private long firstTime = 0;
	/**
	 * Set when the activity is constructed, so the 500 ms double-tap window also runs from
	 * creation until the first tap.
	 */
	long mHomeTabTime = System.currentTimeMillis();
	long mRecTabTime = System.currentTimeMillis();
	private FrameLayout mHomeGuide;
	/**
	 * Static, so it holds the value from whichever instance last ran onCreate and can be read
	 * without an instance.
	 */
	public static boolean fromBrowse;
	
	// 友盟动态更新参数模式
	private String upgradeMode;
	private String appVersion;

	/**
	 * Finishes this activity on "update". setUmengListeners sends that broadcast when a forced
	 * update is declined.
	 */
	public BroadcastReceiver mFragmentUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("update".equals(intent.getAction())) {
				finish();
			}
		}
	};

	public BroadcastReceiver deliverTestResReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.teldevan.deliverTestResReceiver".equals(intent.getAction())) {
				HomeFragment.resetCurrentBizType(); // 需要清除当前测试id，否则会弹出两次测试框
				showTestResPopWindow(intent);
			}
		}
	};
	public BroadcastReceiver scanRecommendReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.teldevan.scanRecommend".equals(intent.getAction())) {
				// Checking home fires the RadioGroup listener, which makes the HomeFragment
				// current before the cast below. If home is already checked, no change fires, but
				// home is then already the current fragment.
				tabHome.setChecked(true);
				((HomeFragment) mCurrentFragment).reloadRecommedResult();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Defaults to false when the launching Intent has no "browse" extra.
		fromBrowse = getIntent().getBooleanExtra("browse", false);

		MobclickAgent.openActivityDurationTrack(false);
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hunwj);
		OnlineConfigAgent.getInstance().updateOnlineConfig(HunwjActivity.this);

		getUmengAppVersion();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update");
		// Each receiver registered here is unregistered in onDestroy. Only this app's own
		// broadcasts reach them, through the local manager.
		LocalBroadcastManager.getInstance(this).registerReceiver(mFragmentUpdateReceiver, intentFilter);

		IntentFilter deliverTestResFilter = new IntentFilter();
		deliverTestResFilter.addAction("com.teldevan.deliverTestResReceiver");
		LocalBroadcastManager.getInstance(this).registerReceiver(deliverTestResReceiver, deliverTestResFilter);

		IntentFilter scanRecommendFilter = new IntentFilter();
		scanRecommendFilter.addAction("com.teldevan.scanRecommend");
		LocalBroadcastManager.getInstance(this).registerReceiver(scanRecommendReceiver, scanRecommendFilter);

		// Tapping the guide overlay stores "homeGuide" as "1" and hides it. setmHomeGuide makes it
		// visible again.
		mHomeGuide = (FrameLayout) findViewById(R.id.homeGuide);
		mHomeGuide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HunwjDataStore.putString("homeGuide", "1");
				mHomeGuide.setVisibility(View.GONE);
			}
		});

		// Runs last, after the receivers and guide are set up. Checking the home tab here adds the
		// first fragment.
		initFragments();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Called here and not in onCreate because the popup is anchored to radioGroup's root view,
		// and a popup needs the window to be attached before it can be shown.
		this.isFromTest();
	}

	@Override
	public void lockButton() {
	}

	@Override
	public void unLockButton() {
	}

	/**
	 * 是否由测试页进入，是则弹出测试结果框
	 */
	private void isFromTest() {
		Intent intent = getIntent();
		// Compares the whole flags value for equality, so an Intent that carries any other flag
		// bits as well as 111 does not match.
		if (intent.getFlags() == Constant.DELIVER_TEST_RES) {
			SubmitTestResult testResBean = (SubmitTestResult) intent.getSerializableExtra(
					"testResBean");
			TestResPopWindow testResWindow = new TestResPopWindow(HunwjActivity.this, testResBean);
			testResWindow.showAtLocation(radioGroup.getRootView(), Gravity.CENTER, 0, 0);
		}
	}

	private void initFragments() {
		// Must run first: it looks up tabHome and installs the checked-change listener that the
		// next line relies on.
		setFragmentIndicator();
		tabHome.setChecked(true);
	}

	private void setFragmentIndicator() {

		radioGroup = (RadioGroup) findViewById(R.id.rg_tab);
		tabHome = (RadioButton) findViewById(R.id.tab_home);
		tabService = (RadioButton) findViewById(R.id.tab_service);
		tabMine = (RadioButton) findViewById(R.id.tab_mine);

		tabHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A refresh needs home to be the current fragment and a tap within 500 ms of the
				// previous tap on this button. For example, taps at 1000 and 1300 give 300 < 500,
				// so the tab refreshes. The time is updated on every tap.
				if (mCurrentFragment instanceof HomeFragment
						&& System.currentTimeMillis() - mHomeTabTime < 500) {
					((HomeFragment) mCurrentFragment).onTabRefresh();
				}
				mHomeTabTime = System.currentTimeMillis();
			}
		});
		tabService.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same double-tap rule as the home tab, with its own timestamp.
				if (mCurrentFragment instanceof RecommendFragment
						&& System.currentTimeMillis() - mRecTabTime < 500) {
					((RecommendFragment) mCurrentFragment).onTabRefresh();
				}
				mRecTabTime = System.currentTimeMillis();
			}
		});

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Fragment selectFragment = null;
				switch (checkedId) {
				case R.id.tab_home:
					selectFragment = mFragments[0];
					break;
				case R.id.tab_service:
					selectFragment = mFragments[1];
					break;
				case R.id.tab_mine:
					selectFragment = mFragments[2];
					break;
				default:
					break;
				}
				switchFragment(selectFragment);
			}
		});

	}

	/**
	 * If the target is added and hidden, it is shown and the current fragment is hidden. If it is
	 * added and visible, nothing is committed, because it is already on screen. If it is not
	 * added, the current fragment (if any) is hidden and the target is added. In every case
	 * mCurrentFragment becomes the target.
	 */
	private void switchFragment(Fragment fragment) {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// 如果该fragment已经被添加
		if (fragment.isAdded()) {
			// 如果该fragment是隐藏的
			if (fragment.isHidden()) {
				// 显示当前的fragment，并隐藏先前的fragment
				fragmentTransaction.hide(mCurrentFragment);
				fragmentTransaction.show(fragment);
				// commitAllowingStateLoss does not throw if the switch happens after the state has
				// been saved; that switch may then be lost on restore.
				fragmentTransaction.commitAllowingStateLoss();
			}
		} else {
			if (mCurrentFragment != null) {
				// 在屏幕上隐藏当前的fragment
				fragmentTransaction.hide(mCurrentFragment);
				// 在屏幕上添加一个fragment
				fragmentTransaction.add(R.id.fragmentContainer, fragment);
			} else {
				fragmentTransaction.add(R.id.fragmentContainer, fragment);
			}
			fragmentTransaction.commitAllowingStateLoss();
		}
		mCurrentFragment = fragment;
	}

	/**
	 * Public so that other screens holding this activity can show the guide overlay again.
	 */
	public void setmHomeGuide() {
		mHomeGuide.setVisibility(View.VISIBLE);
	}

	/**
	 * Reached from deliverTestResReceiver. Besides showing the popup, it records the
	 * "HwjTestResultNum" analytics event.
	 */
	private void showTestResPopWindow(Intent intent) {
		SubmitTestResult testResBean = (SubmitTestResult) intent.getSerializableExtra("testResBean");
		TestResPopWindow testResWindow = new TestResPopWindow(getApplicationContext(), testResBean);
		testResWindow.showAtLocation(radioGroup.getRootView(), Gravity.CENTER, 0, 0);
		MobclickAgent.onEvent(this, "HwjTestResultNum");
	}

	@Override
	public void showMsg(String msg) {
	}

	@Override
	public void showLoadingDialog() {
	}

	@Override
	public void cancelLoadingDialog() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each call matches one registration in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mFragmentUpdateReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(deliverTestResReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(scanRecommendReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only MineFragment receives forwarded results; the other tabs do not get them from here.
		if (mCurrentFragment instanceof MineFragment) {
			mCurrentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// For example, a press at 5000 with firstTime 0 shows the toast and stores 5000. A press
		// at 6500 is only 1500 ms later, so the app exits.
		long secondTime = System.currentTimeMillis();
		if (secondTime - firstTime > 2000) {// 如果两次按键时间间隔大于2000毫秒
			HunwjDialogUtil.showToast(HunwjActivity.this, "再按一次退出程序");
			firstTime = secondTime;// 更新firstTime
		} else {// 两次按键小于2秒时，退出应用
			super.onBackPressed();
			finish();
		}
	}

	@Override
	public void finishActivity() {

	}

	@Override
	public void deliverTestRes(SubmitTestResult result) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPause for Umeng session tracking; per-activity duration tracking was turned
		// off in onCreate.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 获取友盟动态参数配置
	private void getUmengAppVersion() {

		upgradeMode = OnlineConfigAgent.getInstance().getConfigParams(this, "upgradeMode");
		CustomLog.i("SplashActivity", "upgradeMode=" + upgradeMode);
		appVersion = OnlineConfigAgent.getInstance().getConfigParams(this, "appVersion");
		CustomLog.i("SplashActivity", "appVersion=" + appVersion);

		// 获取当前手机版本号
		String verSionName = DeviceInfo.createInstance(this).getProductVersion();

		CustomLog.i("SplashActivity", "verSionName=" + verSionName);

		// An update is offered only when both parameters are non-empty and the installed version
		// string differs from appVersion in any way, older or newer. Mode "1" forces the update.
		// Any other mode offers it unless the user chose to ignore updates earlier.
		if (!TextUtils.isEmpty(upgradeMode) && !TextUtils.isEmpty(appVersion)) {
			if (!verSionName.equals(appVersion)) {
				if ("1".equals(upgradeMode)) {// 强制更新模式
					UmengUpdateAgent.forceUpdate(HunwjActivity.this);
				} else {// 普通更新模式
					// Once stored as true, nothing here resets it, so normal-mode prompts stay
					// suppressed from then on.
					boolean isIgnoreUpgrade = HunwjDataStore.getBoolean("IgnoreUpgrade");
					if (!isIgnoreUpgrade) {
						UmengUpdateAgent.update(HunwjActivity.this);
					}
				}
			}
		}
		setUmengListeners();
	}

	private void setUmengListeners() {

		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				// Status 5 is "update now" and 7 is "ignore"; any other button falls through to
				// the default.
				switch (status) {
				case 5: // 用户选立即更新
					Toast.makeText(HunwjActivity.this, "请稍等，正在为您下载最新的安装包", Toast.LENGTH_LONG)
							.show();
					break;
				case 7:
					// 用户选忽略更新
					HunwjDataStore.putBoolean("IgnoreUpgrade", true);
					break;
				default:
					// 其他选择（如暂不更新）
					if ("1".equals(upgradeMode)) {// 强制更新，走到这里的话是点击取消，直接退出程序。
						Toast.makeText(getApplicationContext(), "主人，快点同意，升级了又是一片新天地啊！",
								Toast.LENGTH_LONG).show();
						// mFragmentUpdateReceiver receives this and finishes the activity, so
						// declining a forced update closes the main screen.
						LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("update"));
					}
					break;
				}
			}
		});
	}
}
