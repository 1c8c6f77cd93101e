/*
 * Covers mobile login, WeChat login, password reset by SMS code and password change, all against
 * StubServer's users loaded from its data file. tryLogin fills both fields, submits and returns
 * the toast, so one login screen can be checked with several inputs in a row. Apart from the
 * screens' own results, the tests read the stored token and user type from AccountUtils. They also
 * ask StubServer.sentInClear whether a call came over plain http, which is expected never to
 * happen for the calls carrying passwords or codes.
 */
package com.teldevan.mobile.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldevan.AppTestBase;
import com.teldevan.R;
import com.teldevan.mobile.main.HunwjActivity;
import com.teldevan.mobile.main.bean.type.UserType;
import com.teldevan.mobile.main.home.view.HomeFragment;
import com.teldevan.mobile.main.mine.view.impl.SettingActivity;
import com.teldevan.mobile.main.user.findpwd.view.FindPwdActivity;
import com.teldevan.mobile.main.user.login.view.LoginActivity;
import com.teldevan.mobile.main.user.updatepwd.view.UpdatePwdActivity;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.stub.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J7 login, J8 find password, J11 change password. */
public class LoginTest extends AppTestBase {

	private static String tryLogin(LoginActivity login, String mobile, String password) throws Exception {
		type(login, R.id.mobile, mobile);
		type(login, R.id.password, password);
		tap(login, R.id.btn_ok);
		return toast();
	}

	@Test
	public void loginFromMineStoresTheAccountAndRedrawsTheHeader() throws Exception {
		HunwjActivity main = launch();
		// the home tab still hears of the login after its view was rebuilt twice
		HomeFragment home = fragment(main, HomeFragment.class);
		// The view is rebuilt twice and the static flag is then cleared, so only the coming login
		// can set it again.
		rebuildView(home);
		rebuildView(home);
		HomeFragment.loginFromOtherTab = false;
		tap(main, R.id.tab_mine);
		TextView name = (TextView) main.findViewById(R.id.mineUserName);
		assertEquals("登录/注册", name.getText().toString());
		tap(main, R.id.userInfoLayout);
		Intent request = nextStarted(main);
		// The login request names where it came from. A successful login is expected to finish
		// with result code 1.
		assertEquals("goMineTab", request.getStringExtra("login"));
		LoginActivity login = open(LoginActivity.class, request);
		type(login, R.id.mobile, "13800138000");
		type(login, R.id.password, "abc123");
		tap(login, R.id.btn_ok);
		waitUntil(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		assertFalse(AccountUtils.getToken().isEmpty());
		assertFalse("the password goes encrypted", StubServer.sentInClear("/customer/login.do"));

		// Feeding result code 1 back to the main screen stands for returning from login. The
		// header must then show the account's name, and the home fragment's flag must turn true.
		shadowOf(main).receiveResult(request, 1, null);
		assertEquals("小红", name.getText().toString());
		waitUntil(() -> HomeFragment.loginFromOtherTab);
		assertEquals(View.VISIBLE, main.findViewById(R.id.sex_choice).getVisibility());
	}

	@Test
	public void loginChecksItsInputAndShowsTheServersRefusal() throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		// The checks go in this order: empty mobile, a ten-digit mobile, empty password, a
		// five-character password, then a well-formed pair the server refuses. After all of them,
		// nothing is stored and the screen stays open.
		assertEquals("请输入手机号！", tryLogin(login, "", "abc123"));
		assertEquals("请输入正确的手机号！", tryLogin(login, "1380013800", "abc123"));
		assertEquals("密码不能为空！", tryLogin(login, "13800138000", ""));
		assertEquals("密码由6-20个英文字母、数字或符号组成。", tryLogin(login, "13800138000", "abc12"));
		assertEquals("手机号或密码错误", tryLogin(login, "13800138000", "wrong1"));
		assertFalse(login.isFinishing());
		assertEquals("", AccountUtils.getToken());
	}

	@Test
	public void wechatLoginNeedsWechatThenCreatesAWechatUser() throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		// With no com.tencent.mm package installed, UMWXHandler reports WeChat missing. Once the
		// package is installed, the sign-in succeeds and StubServer creates a WeChat user with an
		// empty password.
		tap(login, R.id.wxLogin);
		assertEquals("您还未安装微信，请先安装微信客户端！", toast());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		tap(login, R.id.wxLogin);
		waitUntil(login::isFinishing);
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals(UserType.WECHAT.getCode(), AccountUtils.getUserType());
		assertFalse(AccountUtils.getToken().isEmpty());
		assertFalse(StubServer.sentInClear("/customer/createAppCustomerByWechat.do"));
		SettingActivity settings = open(SettingActivity.class, new Intent());
		// That user has no password, so the settings screen hides the password row.
		assertEquals(View.GONE, settings.findViewById(R.id.passwordLayout).getVisibility());
	}

	@Test
	public void findPasswordResetsItWithTheSmsCode() throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		tap(login, R.id.findPwd);
		FindPwdActivity find = open(FindPwdActivity.class, nextStarted(login));
		Button codeButton = (Button) find.findViewById(R.id.getCheckCodeBtn);

		type(find, R.id.mobile, "13700137000");
		// 13700137000 belongs to no user, so the server refuses the code. The button stays enabled
		// because no countdown started.
		tap(codeButton);
		assertEquals("该手机号未注册", toast());
		assertTrue("an error stops the countdown", codeButton.isEnabled());

		type(find, R.id.mobile, "13800138000");
		tap(codeButton);
		assertFalse(codeButton.isEnabled());
		assertEquals("验证码已发出，请注意查收！", toast());
		// After 1.5 s the button shows the remaining seconds.
		idleFor(1500);
		assertTrue(codeButton.getText().toString().endsWith("秒后重新获取"));

		// StubServer.checkCode returns the code the server kept for this mobile. The server
		// accepts a code once only.
		type(find, R.id.checkCode, StubServer.checkCode("13800138000"));
		type(find, R.id.password, "newpass1");
		type(find, R.id.confirmPassword, "newpass2");
		tap(find, R.id.btn_ok);
		assertEquals("两次输入密码不一致！", toast());
		type(find, R.id.confirmPassword, "newpass1");
		tap(find, R.id.btn_ok);
		assertEquals("密码重置成功！", toast());
		assertTrue(find.isFinishing());
		assertFalse(StubServer.sentInClear("/customer/getCheckCode.do"));
		assertFalse(StubServer.sentInClear("/customer/forgetPwd.do"));

		// The reset replaced the password, so the old one is refused and the new one logs in.
		assertEquals("手机号或密码错误", tryLogin(login, "13800138000", "abc123"));
		login("13800138000", "newpass1");
	}

	@Test
	public void changePasswordChecksTheOldOneOnTheServer() throws Exception {
		login("13800138000", "abc123");
		SettingActivity settings = open(SettingActivity.class, new Intent());
		tap(settings, R.id.passwordLayout);
		UpdatePwdActivity update = open(UpdatePwdActivity.class, nextStarted(settings));
		type(update, R.id.oldPassword, "wrong1");
		type(update, R.id.password, "secret9");
		type(update, R.id.confirmPassword, "secret9");
		tap(update, R.id.btn_ok);
		// The server compares oldPassword with the stored password and leaves it unchanged on a
		// mismatch, so the same form is resubmitted with only the old password corrected.
		assertEquals("原密码错误", toast());
		type(update, R.id.oldPassword, "abc123");
		tap(update, R.id.btn_ok);
		assertEquals("密码修改成功！", toast());
		assertTrue(update.isFinishing());
		assertFalse(StubServer.sentInClear("/customer/updatePwd.do"));
		login("13800138000", "secret9");
	}
}
