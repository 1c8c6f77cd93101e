/*
 * Contract for loading the recommendation list, implemented by RecommendPresenterImpl.
 */
package com.teldevan.mobile.main.recommend.presenter;

public interface RecommendPresenter {
    void getRecommendList();
}
