package com.teldevan.mobile.main.mine.view;

import com.teldevan.mobile.main.common.view.CheckCodeView;

/**
 * 绑定手机 View
 */
public interface BindPhoneView extends CheckCodeView {
}
