/*
 * Posts a logout request and ignores the result: both callbacks are empty, so callers get no
 * signal of success or failure.
 */
package com.teldevan.mobile.main.mine.presenter.impl;

import com.teldevan.mobile.main.mine.presenter.SettingPresenter;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;

import org.json.JSONObject;

/**
 * 我的-设置
 */
public class SettingPresenterImpl implements SettingPresenter {

	@Override
	public void logOut() {
		try {
			JSONObject jsonObjectOut = JsonData.createJsonData(null);
			HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.wedding-shop.example/customer/logout.do", jsonObjectOut, new OnRequestCompleteListener() {

				@Override
				public void success(ResultObject res) {
					// 注销接口不做任何业务处理
				}

				@Override
				public void error(String msg) {
					// 注销接口不做任何业务处理
				}

			});
		} catch (Exception e) {
			// Exceptions thrown while building or sending the request are printed here and not
			// rethrown.
			e.printStackTrace();
		}
	}
}
