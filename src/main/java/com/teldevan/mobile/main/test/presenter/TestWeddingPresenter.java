/*
 * Contract for the wedding step of the style test. It covers loading the test questions from the
 * server, toggling image selections in the grid, and confirming the chosen wedding styles.
 */
package com.teldevan.mobile.main.test.presenter;

import com.teldevan.mobile.main.home.view.adapter.GridViewAdapter;
import com.teldevan.mobile.main.test.model.TestImgBean;

public interface TestWeddingPresenter {

    /**
     * 从服务器加载风格测试的题目
     */
    void initPreferenceTest();

    /**
     * 选择这种婚礼风格
     */
    void chooseWedding();

    /**
     * 设置结婚风格图片的选中状态
     */
    void checkedWeddingStyle(GridViewAdapter.GridViewHolder holder, TestImgBean imgBean, int i);

}
