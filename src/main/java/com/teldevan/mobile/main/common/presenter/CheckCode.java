/*
 * Presenter contract for requesting a verification code for a mobile number and a request type.
 */
package com.teldevan.mobile.main.common.presenter;

public interface CheckCode {

    void getCheckCode(String mobile, String type);
}
