/*
 * Checks password-reset input from a FindPwdView, posts it to the server, and reports each result
 * back through the view's showMsg. Verification-code requests go to a CheckCodeImpl built on the
 * same view and tagged with the forget-password type code. findPwd checks the fields in a fixed
 * order and stops at the first failure, so each attempt shows at most one message. Only input that
 * passes every check is sent.
 */
package com.teldevan.mobile.main.user.findpwd.presenter;

import com.teldevan.mobile.main.bean.type.CheckCodeType;
import com.teldevan.mobile.main.common.presenter.impl.CheckCodeImpl;
import com.teldevan.mobile.main.user.findpwd.view.FindPwdView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.RegexUtil;
import com.teldevan.mobile.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdPresenterImpl implements FindPwdPresenter {
	
	private FindPwdView view;
	private CheckCodeImpl checkCodePresenter;
	
	public FindPwdPresenterImpl(FindPwdView view) {
		this.view = view;
		// The same view serves the check-code logic because FindPwdView extends CheckCodeView, so
		// countdown callbacks reach this screen.
		checkCodePresenter = new CheckCodeImpl(view);
	}

	@Override
	public void getCheckCode(String mobile) {
		// The forget-password type code tells the shared check-code logic which kind of code to
		// request.
		checkCodePresenter.getCheckCode(mobile, CheckCodeType.FORGET_PASSWORD.getCode());
	}

	@Override
	public void findPwd(String mobile, String checkCode, String password,
			String confirmPwd) {
		if(StringUtils.isEmpty(mobile)){
			view.showMsg("请输入手机号！");
		}else if(!RegexUtil.cellphone(mobile)){
			view.showMsg("请输入正确的手机号！");
		}else if(StringUtils.isEmpty(checkCode)){
			view.showMsg("手机验证码不能为空！");
		}else if(StringUtils.isEmpty(password)){
			view.showMsg("密码不能为空！");
		}else if(!RegexUtil.checkPwd(password)){
			view.showMsg("密码限制为6-20个数字、字母、特殊字符！");
		}else if(!password.equals(confirmPwd)){
			view.showMsg("两次输入密码不一致！");
		}else{
			try {
				// Only mobile, checkCode and password go into the payload; confirmPwd is used only
				// for the local comparison.
				JSONObject jsonObj = JsonData.createJsonData(JsonData.forgetPassword(mobile,checkCode,password));
				HunwjHttpService.getVolleySingleton().sendPostRequest("https://api.example/customer/forgetPwd.do", jsonObj, new OnRequestCompleteListener() {
					
					@Override
					public void success(ResultObject res) {
						view.showMsg("密码重置成功！");
						// On success the screen closes after the message; on error it stays open
						// so the user can correct the input.
						view.finishActivity();
					}
					
					@Override
					public void error(String error) {
						view.showMsg(error);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	

}
