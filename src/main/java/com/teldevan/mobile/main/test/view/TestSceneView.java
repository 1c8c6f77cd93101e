/*
 * View contract for the scene step, which can close the test screens and receives the submitted
 * result.
 */
package com.teldevan.mobile.main.test.view;

import com.teldevan.mobile.main.test.model.SubmitTestResult;

public interface TestSceneView extends TestView {

    /**
     * 关闭风格测试界面
     */
    void closeTestView();

    /**
     * 传递测试结果
     */
    @Override
    void deliverTestRes(SubmitTestResult testResBean);

}
