/*
 * View contract for the preference test: it receives the submitted result and locks or unlocks the
 * button while a submission runs.
 */
package com.teldevan.mobile.main.common.view;

import com.teldevan.mobile.main.test.model.SubmitTestResult;

public interface SyncTestView extends CommonView{

    void deliverTestRes(SubmitTestResult testResult);

    void lockButton();
    void unLockButton();
}
