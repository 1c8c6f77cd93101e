/*
 * Exercises the Mine tab, the settings screen, phone binding and feedback against the stub server.
 * started taps a row and returns the class name of the activity the tap started, so each assertion
 * names the screen a row leads to. Rows that need an account lead to login until login has been
 * called. Logout is checked end to end: after the Mine fragment's view is rebuilt, confirming on
 * the settings screen clears the token and the header in the main activity changes back. Binding
 * reads the code the stub issued and checks that the request body was not sent in clear.
 */
package com.teldevan.mobile.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.mine.view.impl.AboutActivity;
import com.teldevan.mobile.main.mine.view.impl.BindPhoneActivity;
import com.teldevan.mobile.main.mine.view.impl.FeedbackActivity;
import com.teldevan.mobile.main.mine.view.impl.H5TestActivity;
import com.teldevan.mobile.main.mine.view.impl.MineFragment;
import com.teldevan.mobile.main.mine.view.impl.SettingActivity;
import com.teldevan.mobile.main.mine.view.impl.UserSettingActivity;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;
import com.teldevan.mobile.main.user.login.view.LoginActivity;
import com.teldevan.mobile.main.user.updatepwd.view.UpdatePwdActivity;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J9 Mine tab, J10 settings and logout, J13 bind phone, J15 feedback. */
public class MineTest extends AppTestBase {

	/**
	 * Called back to back on one activity, each call reads the intent that its own tap started.
	 */
	private static String started(android.app.Activity from, int row) throws Exception {
		tap(from, row);
		return nextStarted(from).getComponent().getClassName();
	}

	@Test
	public void rowsOpenTheirScreensBehindTheLoginGate() throws Exception {
		HunwjActivity main = launch();
		tap(main, R.id.tab_mine);
		// With no one logged in, settings and favourites start login, while the test, feedback and
		// web test rows open without an account.
		assertEquals(LoginActivity.class.getName(), started(main, R.id.settingLayout));
		assertEquals(LoginActivity.class.getName(), started(main, R.id.collectionLayout));
		assertEquals(TestWeddingActivity.class.getName(), started(main, R.id.testLayout));
		assertEquals(FeedbackActivity.class.getName(), started(main, R.id.feedbackLayout));
		assertEquals(H5TestActivity.class.getName(), started(main, R.id.webViewLayout));
		// The steward row starts a web page for the steward url and asks it to hide its close
		// button.
		tap(main, R.id.myguanjiaLayout);
		Intent steward = nextStarted(main);
		assertEquals(WebViewActivity.class.getName(), steward.getComponent().getClassName());
		assertEquals("http://app.wedding.example/bj/guanjia/getMySteward.do", steward.getStringExtra("url"));
		assertTrue(steward.getBooleanExtra("hideCloseButton", false));
	}

	@Test
	public void headerShowsMobileWhenThereIsNoNicknameAndTheSexIcon() throws Exception {
		login("13900139000", "123456");
		HunwjActivity main = launch();
		tap(main, R.id.tab_mine);
		// This account has no nickname, so the header falls back to the mobile number. The sex
		// icon is matched by its drawable resource.
		assertEquals("13900139000", ((TextView) main.findViewById(R.id.mineUserName)).getText().toString());
		View sex = main.findViewById(R.id.sex_choice);
		assertEquals(R.drawable.man_icon, shadowOf(sex.getBackground()).getCreatedFromResId());
		// Once logged in, the same settings row and the user info row open their screens directly.
		assertEquals(SettingActivity.class.getName(), started(main, R.id.settingLayout));
		assertEquals(UserSettingActivity.class.getName(), started(main, R.id.userInfoLayout));
	}

	@Test
	public void settingsRowsOpenAndLogoutClearsTheAccount() throws Exception {
		login("13800138000", "abc123");
		HunwjActivity main = launch();
		tap(main, R.id.tab_mine);
		// the header still hears of a logout after its view was rebuilt
		rebuildView(fragment(main, MineFragment.class));
		TextView name = (TextView) main.findViewById(R.id.mineUserName);
		assertEquals("小红", name.getText().toString());
		// Settings is opened on its own; each of its rows starts the screen named in its
		// assertion.
		SettingActivity settings = open(SettingActivity.class, new Intent());
		assertEquals(UserSettingActivity.class.getName(), started(settings, R.id.accountLayout));
		assertEquals(UpdatePwdActivity.class.getName(), started(settings, R.id.passwordLayout));
		assertEquals(BindPhoneActivity.class.getName(), started(settings, R.id.bindLayout));
		assertEquals(AboutActivity.class.getName(), started(settings, R.id.aboutLayout));

		// Logout asks for confirmation first, and only the positive button clears the stored
		// token.
		tap(settings, R.id.exitButton);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("", AccountUtils.getToken());
		// The header changes after the tap rather than at once, so the test waits for the
		// login/register text; the sex icon is hidden again.
		waitUntil(() -> "登录/注册".equals(name.getText().toString()));
		assertEquals(View.GONE, main.findViewById(R.id.sex_choice).getVisibility());
	}

	@Test
	public void bindPhoneSendsTheCodeAndBinds() throws Exception {
		login("13900139000", "123456");
		BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent());
		assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.title)).getText().toString());
		Button send = (Button) bind.findViewById(R.id.send);
		// A number that is too short is refused with a toast.
		type(bind, R.id.phoneNumber, "12345");
		tap(send);
		assertEquals("请输入正确的手机号！", toast());
		type(bind, R.id.phoneNumber, "13800138000");
		tap(send);
		// A number already bound to another account is refused, and send stays enabled for another
		// try.
		assertEquals("该手机号已被绑定", toast());
		assertTrue(send.isEnabled());

		type(bind, R.id.phoneNumber, "13600136000");
		tap(send);
		// A free number gets a code, and send is disabled while the countdown runs.
		assertEquals("验证码已发出，请注意查收！", toast());
		assertFalse(send.isEnabled());
		// The wrong code is chosen to differ from whatever the stub issued: 111111 if the stub
		// issued 000000, otherwise 000000.
		type(bind, R.id.checkCode, "000000".equals(StubServer.checkCode("13600136000")) ? "111111" : "000000");
		tap(bind, R.id.okButton);
		assertEquals("验证码错误", toast());
		assertTrue("a bind error stops the countdown", send.isEnabled());

		tap(send);
		assertEquals("验证码已发出，请注意查收！", toast());
		// StubServer.checkCode gives the code issued for that number, which the bind request then
		// carries.
		type(bind, R.id.checkCode, StubServer.checkCode("13600136000"));
		tap(bind, R.id.okButton);
		assertEquals("绑定成功", toast());
		assertTrue(bind.isFinishing());
		// After binding, the new number logs in with the same password.
		assertFalse("phone and code go encrypted", StubServer.sentInClear("/customer/bindMobileWithCustomer.do"));
		login("13600136000", "123456");
	}

	@Test
	public void feedbackIsCheckedThenSent() throws Exception {
		FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
		// The checks run in order: empty content, then contact number format, then email format.
		// Each fix reaches the next error until the send succeeds and the screen closes.
		tap(feedback, R.id.btn_ok);
		assertEquals("反馈内容不能为空！", toast());
		type(feedback, R.id.feedback_txt, "希望增加更多城市");
		type(feedback, R.id.contact, "1381234");
		tap(feedback, R.id.btn_ok);
		assertEquals("手机号码格式错误！", toast());
		type(feedback, R.id.contact, "13812345678");
		type(feedback, R.id.email, "me@");
		tap(feedback, R.id.btn_ok);
		assertEquals("邮箱格式错误！", toast());
		type(feedback, R.id.email, "me@example.com");
		tap(feedback, R.id.btn_ok);
		assertEquals("已发送成功，感谢您的反馈。", toast());
		assertTrue(feedback.isFinishing());
		// The stub records each feedback sent, and its suggestion field holds the content text.
		assertEquals("希望增加更多城市", StubServer.feedback().get(0).get("suggestion").getAsString());
	}
}
