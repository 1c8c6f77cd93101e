package com.teldevan.mobile.main.user.login.presenter;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public interface LoginPresenter {
	/**
	 * 登录
	 * @param mobile
	 * @param pwd
	 */
	public void login(String mobile,String pwd);
	/**
	 * 微信登录
	 * @param wxHandler
	 * @param mController
	 * @param activity
	 */
	public void wxLogin(UMWXHandler wxHandler, final UMSocialService mController,
			final Context activity);
	/**
	 * 第三方登录(微信)
	 * @param unionid
	 * @param openid
	 * @param nickName
	 * @param sex
	 * @param headimgUrl
	 */
	public void createCustomerByWechat(String unionid, String openid,
			String nickName, String sex, String headimgUrl);
}
