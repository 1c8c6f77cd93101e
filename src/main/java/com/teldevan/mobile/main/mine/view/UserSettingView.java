package com.teldevan.mobile.main.mine.view;

import com.teldevan.mobile.main.common.view.CommonView;

/**
 * 修改用户信息 View
 */
public interface UserSettingView extends CommonView {
}
