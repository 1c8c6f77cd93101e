/*
 * Reads the stored style test result through TestResultUtils and hands it to the view to draw as a
 * chart.
 */
package com.teldevan.mobile.main.test.presenter.impl;

import com.teldevan.mobile.main.test.model.SubmitTestResult;
import com.teldevan.mobile.main.test.presenter.TestResultPresenter;
import com.teldevan.mobile.main.test.view.TestResultView;
import com.teldevan.mobile.utils.TestResultUtils;

public class TestResultPresenterImpl implements TestResultPresenter {

    private TestResultView view;

    public TestResultPresenterImpl(TestResultView view) {
        this.view = view;
    }

    @Override
    public void getTestResult() {
        SubmitTestResult testResBean;
        // Any exception from reading the result or from showing the chart is swallowed, so the
        // view gets neither a chart nor a message.
        try {
            testResBean = TestResultUtils.getTestResult();
            view.showTestChart(testResBean);
        } catch (Exception e) {
        }
    }
}
