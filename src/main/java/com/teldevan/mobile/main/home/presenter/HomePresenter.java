package com.teldevan.mobile.main.home.presenter;

/**
 * 主页面P层接口
 */
public interface HomePresenter {
    /**
     * 传送跳转类型数据
     */
    void deliverTypeData();

    /**
     * 请求宴会推荐数据
     */
    void searchFeast();

    /**
     * 请求摄影推荐数据
     */
    void searchShooting();

    /**
     * 请求婚礼策划推荐数据
     */
    void searchWedding();
}
