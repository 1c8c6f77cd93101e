/*
 * Empty implementation of the marker presenter interface, with no state or behaviour.
 */
package com.teldevan.mobile.main.test.presenter.impl;

import com.teldevan.mobile.main.test.presenter.TestPresenter;

public class TestPresenterImpl implements TestPresenter {

}
