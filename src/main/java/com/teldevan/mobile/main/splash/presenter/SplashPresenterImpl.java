/*
 * Runs the startup check by posting a body built by JsonData.createJsonData(null) to the server's
 * splash-check endpoint. On success it parses the returned data into a UserDmo, stores its test
 * flag and has the view open the main activity. A server error is shown as a message and no
 * navigation happens. A JSONException while building the body is only printed, so neither callback
 * runs.
 */
package com.teldevan.mobile.main.splash.presenter;

import com.teldevan.mobile.main.bean.UserDmo;
import com.teldevan.mobile.main.splash.view.SplashView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.AccountUtils;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.GsonUtils;

import org.json.JSONException;

public class SplashPresenterImpl implements SplashPresenter{

    private SplashView view;
    public SplashPresenterImpl(SplashView view) {
        this.view = view;
    }
    
    @Override
    public void appSplashCheck() {
        try {
            HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.sample-service.example/customer/appSplashCheck.do", JsonData.createJsonData(null), new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    splash(res.getData());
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
    
    private void splash(String data) {
        CustomLog.i("splash", data);
        UserDmo userDmo = GsonUtils.convertToObject(data, UserDmo.class);
        // The flag is stored before navigating, so it is already set when the main activity
        // starts.
        AccountUtils.setTestFlag(userDmo.getTestFlag());
        view.startMainActivity();
    }
}
