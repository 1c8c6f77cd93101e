/*
 * Marker interface for the style test presenter; it declares no methods.
 */
package com.teldevan.mobile.main.test.presenter;

public interface TestPresenter {
}
