/*
 * Contract for a presenter that reads the saved style test result and passes it to its view.
 */
package com.teldevan.mobile.main.test.presenter;

public interface TestResultPresenter {
    /**
     * 获取测试结果并交给View展示
     */
    void getTestResult();
}
