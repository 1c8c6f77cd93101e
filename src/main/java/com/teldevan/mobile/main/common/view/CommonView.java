/*
 * Base view contract for showing messages, closing the screen and controlling the loading dialog.
 */
package com.teldevan.mobile.main.common.view;

public interface CommonView {
    void showMsg(String error);
    void finishActivity();
    void showLoadingDialog();
    void cancelLoadingDialog();
}
