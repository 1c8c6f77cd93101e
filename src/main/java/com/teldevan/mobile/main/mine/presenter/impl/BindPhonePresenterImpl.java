/*
 * Phone-binding presenter: sending the verification code is handed to a CheckCodeImpl that shares
 * the same view. bind validates the phone and code before posting a bind request. Each failed
 * check shows a message and returns, so the loading dialog appears only once all checks pass. The
 * request callbacks close the dialog, then either finish the screen on success or stop the code
 * countdown and show the server message on error.
 */
package com.teldevan.mobile.main.mine.presenter.impl;

import com.teldevan.mobile.main.bean.type.CheckCodeType;
import com.teldevan.mobile.main.common.presenter.impl.CheckCodeImpl;
import com.teldevan.mobile.main.mine.presenter.BindPhonePresenter;
import com.teldevan.mobile.main.mine.view.BindPhoneView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.RegexUtil;
import com.teldevan.mobile.utils.StringUtils;

import org.json.JSONObject;

/**
 * 绑定手机 presenter impl类
 */
public class BindPhonePresenterImpl implements BindPhonePresenter {

	private BindPhoneView view;
	private CheckCodeImpl checkCodeImpl;

	public BindPhonePresenterImpl(BindPhoneView view) {
		this.view = view;
		checkCodeImpl = new CheckCodeImpl(view);
	}

	@Override
	public void getCheckCode(String phoneNum) {
		// Sends the code with the WECHAT_BIND_MOBILE type code.
		checkCodeImpl.getCheckCode(phoneNum, CheckCodeType.WECHAT_BIND_MOBILE.getCode());
	}

	@Override
	public void bind(String phoneNum, String checkCode) {
		if (StringUtils.isEmpty(phoneNum)) {
			view.showMsg("手机号码不能为空！");
			return;
		}

		// Checked only after the empty test, so an empty number reports the empty message rather
		// than a format error.
		if (!RegexUtil.cellphone(phoneNum)) {
			view.showMsg("手机号码格式错误！");
			return;
		}

		if (StringUtils.isEmpty(checkCode)) {
			view.showMsg("验证码不能为空！");
			return;
		}

		try {
			view.showLoadingDialog();
			JSONObject jsonObjectOut = JsonData.createJsonData(JsonData.bindPhone(phoneNum, checkCode));
			HunwjHttpService.getVolleySingleton().sendPostRequest("https://app.wedding-shop.example/customer/bindMobileWithCustomer.do", jsonObjectOut, new OnRequestCompleteListener() {

				@Override
				public void success(ResultObject res) {
					view.cancelLoadingDialog();
					view.showMsg("绑定成功");
					view.finishActivity();
				}

				@Override
				public void error(String msg) {
					view.cancelLoadingDialog();
					view.stopCountDown();
					view.showMsg(msg);
				}
			});

		} catch (Exception e) {
		}
	}

}
