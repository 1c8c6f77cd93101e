/*
 * Contract for the shooting step of the style test: a grid tap toggles an image's selection, and
 * confirming records the chosen shooting styles.
 */
package com.teldevan.mobile.main.test.presenter;

import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.TestImgBean;

public interface TestShootingPresenter {

    /**
     * 选择这种拍摄风格
     */
    void chooseShooting();

    /**
     * 设置图片的选中状态
     */
    void checkedShootingStyle(GridViewAdapter.GridViewHolder holder, TestImgBean imgBean, int i);

}
