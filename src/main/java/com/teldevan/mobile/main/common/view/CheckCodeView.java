/*
 * View contract for verification-code screens, adding countdown start and stop to SyncTestView's
 * callbacks.
 */
package com.teldevan.mobile.main.common.view;

public interface CheckCodeView extends SyncTestView{
     void startCountDown();
     void stopCountDown();
}
