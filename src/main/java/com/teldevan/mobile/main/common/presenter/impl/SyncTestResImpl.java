/*
 * Submits the wedding-preference test answers held in TestWeddingActivity.testRes and delivers the
 * result the server returns to a SyncTestView. The call first shows a loading dialog and locks the
 * button, then posts the wedding style, shooting style and shooting scene. On success it logs the
 * raw data, decodes it into SubmitTestResult, saves it through TestResultUtils and hands it to the
 * view. On failure it shows the error message.
 */
package com.teldevan.mobile.main.common.presenter.impl;

import com.teldevan.mobile.main.common.presenter.SyncTestRes;
import com.teldevan.mobile.main.common.view.SyncTestView;
import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.test.model.TestResBean;
import com.teldevan.mobile.main.test.view.impl.TestWeddingActivity;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.GsonUtils;
import com.teldevan.mobile.utils.TestResultUtils;

import org.json.JSONObject;

public class SyncTestResImpl implements SyncTestRes {

    private SyncTestView view;

    public SyncTestResImpl(SyncTestView view) {
        super();
        this.view = view;
    }


    @Override
    public void submitTestPreference() {

        // Read from a static field of the activity, so this presenter depends on that activity
        // having filled it in. If it is null, the getter calls below throw inside the try, and the
        // catch block restores the view.
        final TestResBean testRes = TestWeddingActivity.testRes;
        // Every outcome, including a request that cannot be built, undoes this dialog and lock.
        // Any new outcome path must also call cancelLoadingDialog and unLockButton.
        view.showLoadingDialog();
        view.lockButton();

        try {
            // The three preference values are passed in the order wedding style, shooting style,
            // shooting scene.
            JSONObject obj = JsonData.createJsonData(JsonData.createSumiteTest(
                    testRes.getWeddingStyle(),
                    testRes.getShootingStyle(),
                    testRes.getShootingScene()));
            String url = "http://app.example/preference/testAppCustomerPreference.do";
            HunwjHttpService.getVolleySingleton().sendPostRequest(url, obj, new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    CustomLog.i("testRes", res.getData());
                    SubmitTestResult testResult = GsonUtils.convertToObject(res.getData(), SubmitTestResult.class);
                    // Saved before the view is told, so the result is already stored when
                    // deliverTestRes runs.
                    TestResultUtils.saveTestResult(testResult);
                    view.cancelLoadingDialog();
                    view.deliverTestRes(testResult);
                    view.unLockButton();
                }

                @Override
                public void error(String error) {
                    view.showMsg(error);
                    view.cancelLoadingDialog();
                    view.unLockButton();
                }
            });
        } catch (Exception e) {
            view.cancelLoadingDialog();
            view.unLockButton();
        }


    }
}
