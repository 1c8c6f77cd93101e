/*
 * Handles two sign-in paths and stores the resulting user through AccountUtils. Phone login checks
 * the number and password, shows a progress dialog and posts the credentials. On success it parses
 * the response data into a UserDmo, saves it, clears the token-overdue flag and closes the screen.
 * WeChat login first removes any stored token, then runs the social SDK's OAuth flow and fetches
 * the platform profile. It passes the profile's identifiers to createCustomerByWechat, which posts
 * them and stores the returned user as a WeChat-type account.
 */
package com.teldevan.mobile.main.user.login.presenter;

import android.content.Context;
import android.os.Bundle;

import com.teldevan.mobile.constant.Constant;
import com.teldevan.mobile.main.bean.UserDmo;
import com.teldevan.mobile.main.bean.type.UserType;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.main.user.login.view.LoginView;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.GsonUtils;
import com.teldevan.mobile.utils.RegexUtil;
import com.teldevan.mobile.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {
	
	private LoginView view;
	
	public LoginPresenterImpl(LoginView view) {
		this.view = view;
	}

	@Override
	public void login(String mobile, String pwd) {
		// Checks run in order and stop at the first failure, so the dialog and request happen only
		// for a valid number and password.
		if(StringUtils.isEmpty(mobile)){
			view.showMessage("请输入手机号！");
		}else if(!RegexUtil.cellphone(mobile)){
			view.showMessage("请输入正确的手机号！");
		}else if(StringUtils.isEmpty(pwd)){
			view.showMessage("密码不能为空！");
		}else if(!RegexUtil.checkPwd(pwd)){
			view.showMessage("密码由6-20个英文字母、数字或符号组成。");
		}else{
			try {
				// The dialog is shown before the request is built; both callbacks cancel it before
				// doing anything else.
				view.showProgressDialog("正在登录...");
				JSONObject reqObj = JsonData.createJsonData(JsonData.loginJsonData(mobile, pwd));
				HunwjHttpService.getVolleySingleton().sendPostRequest("https://api.example/customer/login.do", reqObj, new OnRequestCompleteListener() {
					
					@Override
					public void success(ResultObject res) {
						view.cancelProgressDialog("");
						// The response data is parsed as a UserDmo and saved before the activity
						// finishes.
						UserDmo userDmo = GsonUtils.convertToObject(res.getData(), UserDmo.class);
						AccountUtils.updateUserInfo(userDmo);
						// Resets the shared overdue flag now that a new login has succeeded.
						Constant.TOKEN_OVERDUE = false;
						view.finishActivity();
					}
					
					@Override
					public void error(String error) {
						view.cancelProgressDialog("");
						view.showMessage(error);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/****************************************微信登录****************************************/
	
	@Override
	public void wxLogin(UMWXHandler wxHandler, final UMSocialService mController,
			final Context activity) {
		// The token is removed before the client check, so it is cleared even when WeChat is not
		// installed and no login follows.
		AccountUtils.removeToken();
		if(!wxHandler.isClientInstalled()){
			view.showMessage("您还未安装微信，请先安装微信客户端！");
		}else{
			view.showProgressDialog("正在登录...");
			// OAuth runs asynchronously; the progress dialog stays up through authorization, the
			// profile fetch and the server call, and the later callbacks close it.
			mController.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {
					view.showMessage("授权开始");
				}
				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
					view.cancelProgressDialog("");
					view.showMessage("授权错误");
				}
				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// The returned Bundle is not used; the identifiers come from a second
					// getPlatformInfo call.
					view.showMessage("授权完成");
					//获取相关授权信息或用户信息
					mController.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
						@Override
						public void onStart() {
							view.showMessage("获取平台数据开始...");
						}
						@Override
						public void onComplete(int code, Map<String, Object> info) {
							// Only a 200 code with a non-null map goes on; any other result closes
							// the dialog and logs the code without showing the user a message.
							if(code == 200 && info != null){
								// unionid and openid are cast, so a missing key gives null; the
								// other fields go through String.valueOf, so a missing key becomes
								// the text "null".
								String unionid = (String) info.get("unionid");
								String openid = (String) info.get("openid");
								String nickName = String.valueOf(info.get("nickname"));
								String sex = String.valueOf(info.get("sex"));
								String headimgUrl = String.valueOf(info.get("headimgurl"));
								//调用微信登录
								createCustomerByWechat(unionid, openid, nickName, sex, headimgUrl);
							}else{
								view.cancelProgressDialog("");
								CustomLog.d("TestData","发生错误："+code);
							} 
						}
					});
				}
				
				@Override
				public void onCancel(SHARE_MEDIA platform) {
					view.cancelProgressDialog("");
					view.showMessage("授权取消");
				}
			});
		}
	}
	
	@Override
	public void createCustomerByWechat(String unionid, String openid,
			String nickName, String sex, String headimgUrl) {
		try {
			// JsonData builds the request body from the five profile fields, just as the phone
			// path does with the credentials.
			JSONObject obj = JsonData.createJsonData(JsonData.weixinLogin(unionid, openid, nickName, sex, headimgUrl));
			HunwjHttpService.getVolleySingleton().sendPostRequest("https://api.example/customer/createAppCustomerByWechat.do", obj, new OnRequestCompleteListener() {
				@Override
				public void success(ResultObject res) {
					CustomLog.i("wxLogin=", res.getData());
					view.showMessage("微信登录成功！");
					view.cancelProgressDialog("");
					UserDmo userDmo = GsonUtils.convertToObject(res.getData(), UserDmo.class);
					// The type is set after parsing so the stored account is marked as WeChat,
					// while phone login stores the parsed object unchanged.
					userDmo.setType(UserType.WECHAT.getCode());
					AccountUtils.updateUserInfo(userDmo);
					view.finishActivity();
				}
				@Override
				public void error(String error) {
					// Two messages are shown: the server's error text first, then a general WeChat
					// login failure notice.
					view.showMessage(error);
					view.cancelProgressDialog("");
					view.showMessage("微信登录失败！");
				}
			});
		} catch (Exception e) {	}
	}

}
