/*
 * View contract for the result screen, adding a chart display to the common view methods.
 */
package com.teldevan.mobile.main.test.view;

import com.teldevan.mobile.main.common.view.CommonView;
import com.teldevan.mobile.main.test.model.SubmitTestResult;

public interface TestResultView extends CommonView{

    /**
     * 用测试结果填充图表，展示给客户
     */
    void showTestChart(SubmitTestResult testResBean);
}
