/*
 * Drives the app's start path under Robolectric. Each test launches from the splash screen through
 * the AppTestBase helpers while the stub server answers requests. The tests check the main
 * screen's tab switching, the home re-search, the first-run guide, the two-press exit, the splash
 * error and the update offer. Several tests depend on state that lasts between launches in one
 * test, such as HunwjDataStore values, fetched online parameters and the static
 * RecommendAdapter.list. ShadowAlertDialog is reset before the launch whose dialogs are checked.
 */
package com.teldevan.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.home.view.HomeFragment;
import com.teldevan.mobile.main.home.view.adapter.RecommendAdapter;
import com.teldevan.mobile.main.mine.view.impl.MineFragment;
import com.teldevan.mobile.main.recommend.view.RecommendFragment;
import com.teldevan.mobile.main.splash.view.SplashActivity;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.HunwjDataStore;
import com.teldevan.stub.StubServer;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** J1: from the launcher to the main screen, its tabs, guide, back key and update check. */
public class StartTest extends AppTestBase {

	/**
	 * Tabs swap fragments by hiding and showing them, so the home fragment object survives a trip
	 * through the other tabs and is shown again rather than rebuilt.
	 */
	@Test
	public void startsOnHomeAndSwitchesTabsByShowAndHide() throws Exception {
		HunwjActivity main = launch();
		// The stub server's splash reply must have left testFlag "0" in the store by the time the
		// main screen is up.
		assertEquals("the splash check's test flag is kept", "0", AccountUtils.getTestFlag());
		assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
		// The cast holds because home is the checked tab at start.
		HomeFragment home = (HomeFragment) main.mCurrentFragment;
		assertEquals(View.VISIBLE, main.findViewById(R.id.startTestLayout).getVisibility());

		tap(main, R.id.tab_service);
		assertTrue(main.mCurrentFragment instanceof RecommendFragment);
		assertTrue(home.isHidden());
		tap(main, R.id.tab_mine);
		assertTrue(main.mCurrentFragment instanceof MineFragment);
		tap(main, R.id.tab_home);
		assertFalse(home.isHidden());
		// The current fragment must belong to this main screen and not to an earlier one.
		assertTrue(main.mCurrentFragment.getActivity() == main);

		// a second main screen keeps to its own fragments
		launch();
		// Launching a second main screen must leave the first one's home fragment visible, so the
		// two screens do not share fragments.
		assertFalse(home.isHidden());
	}

	/**
	 * A tap on the already chosen home tab starts a new search. The stored test result gives that
	 * search its style names.
	 */
	@Test
	public void doubleTapOnHomeSearchesAgain() throws Exception {
		storeTestResult("韩式", "海景");
		HunwjActivity main = launch();
		waitUntil(() -> RecommendAdapter.list.size() > 0);
		// Keeps the list reference itself, because the check compares identity: a new search
		// replaces the list object.
		List<?> shown = RecommendAdapter.list;
		tap(main, R.id.tab_home);
		tap(main, R.id.tab_home);
		waitUntil(() -> RecommendAdapter.list != shown);
		assertNotSame(shown, RecommendAdapter.list);
	}

	/**
	 * Tapping the guide hides it and stores "1" under homeGuide. The next launch reads that value
	 * and keeps the guide hidden.
	 */
	@Test
	public void guideIsDismissedOnceAndRemembered() throws Exception {
		storeTestResult("韩式", "海景");
		HunwjActivity main = launch();
		View guide = main.findViewById(R.id.homeGuide);
		waitUntil(() -> guide.getVisibility() == View.VISIBLE);
		tap(guide);
		assertEquals(View.GONE, guide.getVisibility());
		assertEquals("1", HunwjDataStore.getString("homeGuide"));

		HunwjActivity again = launch();
		// Waits for results first, so the guide is checked after the point where the first launch
		// showed it.
		waitUntil(() -> RecommendAdapter.list.size() > 0);
		assertEquals(View.GONE, again.findViewById(R.id.homeGuide).getVisibility());
	}

	/**
	 * The first back press only shows the exit hint toast; a second press finishes the screen.
	 */
	@Test
	public void backTwiceExits() throws Exception {
		HunwjActivity main = launch();
		main.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void splashErrorIsShownAndStays() throws Exception {
		// With the server down the splash check fails: the splash shows the network error toast,
		// starts no screen and stays open.
		StubServer.stop();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("网络连接失败，请检查网络后重试", toast());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}

	/** The parameters fetched at one start decide the update offer at the next. */
	private static HunwjActivity startWithParameters(String appVersion) throws Exception {
		// The first launch fetches the online parameters. Waiting until appVersion reaches the
		// expected value makes sure they are stored before the second launch reads them.
		launch();
		waitUntil(() -> appVersion.equals(OnlineConfigAgent.getInstance()
				.getConfigParams(RuntimeEnvironment.getApplication(), "appVersion")));
		// Clears the first launch's dialogs so the caller sees only those of the second launch.
		ShadowAlertDialog.reset();
		return launch();
	}

	@Test
	public void sameVersionOffersNoUpdate() throws Exception {
		// Waits for the stub's default appVersion 1.0.1, which the test expects to match the app's
		// version, so the second launch shows no dialog.
		startWithParameters("1.0.1");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void otherVersionOffersUpdateAndIgnoringIsRemembered() throws Exception {
		// Set before the first launch so that its fetch picks up 1.0.2.
		StubServer.setOnlineParam("appVersion", "1.0.2");
		startWithParameters("1.0.2");
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// The neutral button ignores this version. The choice is kept as IgnoreUpgrade true, and
		// the third launch shows nothing.
		tap(offer.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertTrue(HunwjDataStore.getBoolean("IgnoreUpgrade"));

		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void refusingForcedUpdateClosesTheApp() throws Exception {
		StubServer.setOnlineParam("appVersion", "1.0.2");
		// Upgrade mode 1 forces the offer: it appears even with IgnoreUpgrade already true, and
		// its neutral ignore button is hidden.
		StubServer.setOnlineParam("upgradeMode", "1");
		HunwjDataStore.putBoolean("IgnoreUpgrade", true);
		HunwjActivity main = startWithParameters("1.0.2");
		// another app's broadcast of the same action does not reach the main screen
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("update"));
		// A broadcast of action "update" sent through the application's global sendBroadcast must
		// leave the main screen open after 100 ms of looper time.
		idleFor(100);
		assertFalse(main.isFinishing());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		// Refusing the forced update with the negative button finishes the main screen.
		tap(offer.getButton(AlertDialog.BUTTON_NEGATIVE));
		waitUntil(main::isFinishing);
	}
}
