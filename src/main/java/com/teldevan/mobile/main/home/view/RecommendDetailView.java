package com.teldevan.mobile.main.home.view;

import com.teldevan.mobile.main.common.view.FavoritesView;

/**
 * 推荐详情页面
 */
public interface RecommendDetailView extends FavoritesView {
}
