/*
 * Feedback presenter: the suggestion must be non-empty, while phone and email may be empty but
 * must match RegexUtil's patterns when given. QQ is sent as entered, with no check. Any failed
 * check shows a message and returns before the loading dialog appears. On success the dialog
 * closes, a thank-you message shows and the screen finishes; on error the server message is shown.
 */
package com.teldevan.mobile.main.mine.presenter.impl;

import com.teldevan.mobile.main.common.view.CommonView;
import com.teldevan.mobile.main.mine.presenter.FeedbackPresenter;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.RegexUtil;
import com.teldevan.mobile.utils.StringUtils;

import org.json.JSONObject;

/**
 * 意见反馈 presenter接口类impl
 */
public class FeedbackPresenterImpl implements FeedbackPresenter {

	private CommonView view;

	public FeedbackPresenterImpl(CommonView view) {
		this.view = view;
	}

	@Override
	public void feedBack(String suggestion, String phone, String qq, String email) {
		try {
			if (StringUtils.isEmpty(suggestion)) {
				view.showMsg("反馈内容不能为空！");
				return;
			}

			if (!StringUtils.isEmpty(phone)) {
				if (!RegexUtil.cellphone(phone)) {
					view.showMsg("手机号码格式错误！");
					return;
				}
			}

			if (!StringUtils.isEmpty(email)) {
				if (!RegexUtil.email(email)) {
					view.showMsg("邮箱格式错误！");
					return;
				}
			}

			view.showLoadingDialog();

			// JsonData.feedBack takes email before qq, the reverse of this method's parameter
			// order.
			JSONObject jsonObjectOut = JsonData.createJsonData(JsonData.feedBack(suggestion, phone, email, qq));
			HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.wedding-shop.example/customer/sendAppFeedbackEmail.do", jsonObjectOut, new OnRequestCompleteListener() {

				@Override
				public void success(ResultObject res) {
					view.cancelLoadingDialog();
					view.showMsg("已发送成功，感谢您的反馈。");
					view.finishActivity();
				}

				@Override
				public void error(String msg) {
					view.cancelLoadingDialog();
					view.showMsg(msg);
				}
			});

		} catch (Exception e) {
		}
	}
}
