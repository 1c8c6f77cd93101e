package com.teldevan.mobile.main.home.presenter;

import android.content.Intent;

/**
 * 筛选列表P层接口
 */
public interface FilterPresenter {
    /**
     * 初始化筛选列表数据
     * @param intent 目标页传过来的意图
     */
    void initFilterData(Intent intent);
}
