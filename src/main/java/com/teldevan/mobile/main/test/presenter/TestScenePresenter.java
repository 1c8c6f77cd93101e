/*
 * Contract for the scene step of the style test. It covers toggling an image's selection in the
 * grid, confirming the chosen scenes, and submitting the collected preferences.
 */
package com.teldevan.mobile.main.test.presenter;

import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.TestImgBean;

public interface TestScenePresenter {

    /**
     * 选择这种场景风格
     */
    void chooseScene();

    /**
     * 设置场景风格图片的选中状态
     */
    void checkedSceneStyle(GridViewAdapter.GridViewHolder holder, TestImgBean imgBean, int i);

    /**
     * 提交风格测试结果
     */
    void submitTestPreference();
}
