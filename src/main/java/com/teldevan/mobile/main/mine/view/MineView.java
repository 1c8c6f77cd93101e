package com.teldevan.mobile.main.mine.view;

import com.teldevan.mobile.main.common.view.CommonView;

/**
 * 我的 View
 */
public interface MineView extends CommonView {
}
