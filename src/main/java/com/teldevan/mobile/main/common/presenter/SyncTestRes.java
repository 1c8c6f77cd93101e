/*
 * Presenter contract that submits the stored wedding-preference test answers to the server.
 */
package com.teldevan.mobile.main.common.presenter;

public interface SyncTestRes {

    void submitTestPreference();
}
