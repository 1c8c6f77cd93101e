/*
 * Validates a mobile number, starts the view's countdown and posts a verification-code request,
 * reporting the outcome to the CheckCodeView. A failed check returns before the countdown starts.
 * A network error shows the message and stops the countdown again. Success only shows a notice and
 * leaves the countdown running.
 */
package com.teldevan.mobile.main.common.presenter.impl;

import com.teldevan.mobile.main.common.presenter.CheckCode;
import com.teldevan.mobile.main.common.view.CheckCodeView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.RegexUtil;
import com.teldevan.mobile.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCodeImpl implements CheckCode {

    private CheckCodeView view;

    public CheckCodeImpl(CheckCodeView view){
        super();
        this.view = view;
    }

    @Override
    public void getCheckCode(String mobile, String type) {

        // Emptiness is checked first, so a blank field gets the enter-number message rather than
        // the format message.
        if (StringUtils.isEmpty(mobile)) {
            view.showMsg("请输入手机号！");
            return;
        }

        if (!RegexUtil.cellphone(mobile)) {
            view.showMsg("请输入正确的手机号！");
            return;
        }

        // Started once the number passes both checks and before any response arrives; the error
        // callback below is the only place here that stops it.
        view.startCountDown();

        try {
            JSONObject obj = JsonData.createJsonData(JsonData.checkCodeJson(mobile, type));
            String url = "https://app.example/customer/getCheckCode.do";
            HunwjHttpService.getVolleySingleton().sendPostRequest(url, obj, new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    view.showMsg("验证码已发出，请注意查收！");
                }

                @Override
                public void error(String error) {
                    view.showMsg(error);
                    view.stopCountDown();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
