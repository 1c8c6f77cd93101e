package com.teldevan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.HunwjApplication;
import com.teldevan.mobile.main.splash.view.SplashActivity;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.user.login.view.LoginActivity;
import com.teldevan.mobile.utils.GsonUtils;
import com.teldevan.mobile.utils.TestResultUtils;
import com.teldevan.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the stub server, as a user would: from the launcher, by
 * taps and typed text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// Each test gets a new Application; the request queue must belong to it.
		if (HunwjApplication.mQueue != null) {
			HunwjApplication.mQueue.stop();
			HunwjApplication.mQueue = null;
		}
		// and so must the local broadcasts, not the screens of earlier tests
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
	}

	/** Runs the main looper until the condition holds (server replies arrive on it). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Lets time pass on the main looper (animations, count-downs). */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the next toast and returns its text. */
	public static String toast() throws Exception {
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	/** Waits until activity starts another screen and returns its intent. */
	public static Intent nextStarted(Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Starts the activity an intent names, as the system would. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** From the launcher: the splash check, then the main screen. */
	public static HunwjActivity launch() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent main = nextStarted(splash);
		return open(HunwjActivity.class, main);
	}

	/** A style-test result as the server answers it, kept as the app keeps it. */
	public static void storeTestResult(String shootingStyle, String shootingScene) {
		String json = "{\"weddingStyleList\":[{\"name\":\"浪漫\",\"count\":\"2\"}],"
				+ "\"shootingStyleList\":[{\"name\":\"" + shootingStyle + "\",\"count\":\"2\"}],"
				+ "\"shootingSceneList\":[{\"name\":\"" + shootingScene + "\",\"count\":\"1\"}]}";
		storeTestResult(json);
	}

	/** A style-test result given as the server's JSON, kept as the app keeps it. */
	public static void storeTestResult(String json) {
		TestResultUtils.saveTestResult(GsonUtils.convertToObject(json, SubmitTestResult.class));
	}

	/** Logs in through the login screen, as a user would. */
	public static void login(String mobile, String password) throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.mobile, mobile);
		type(login, R.id.password, password);
		tap(login, R.id.btn_ok);
		waitUntil(login::isFinishing);
	}

	/** The activity's fragment of the given type. */
	public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Tears the fragment's view down and builds it again, as a return through the back stack does. */
	public static void rebuildView(Fragment fragment) {
		FragmentManager manager = fragment.getFragmentManager();
		manager.beginTransaction().detach(fragment).commit();
		manager.executePendingTransactions();
		manager.beginTransaction().attach(fragment).commit();
		manager.executePendingTransactions();
	}

	public static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	public static void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
