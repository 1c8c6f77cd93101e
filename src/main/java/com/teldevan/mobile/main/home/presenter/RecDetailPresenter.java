package com.teldevan.mobile.main.home.presenter;

/**
 * Presenter for the recommendation detail page; it covers adding and removing favorites only.
 */
public interface RecDetailPresenter {
    /**
     * 添加收藏
     *
     * @param favoritesId   根据APP_FAVORITES_TYPE确定值
     * @param bizType       查看BizType类
     * @param favoritesType 查看FavoritesType类
     */
    void addFavorites(String favoritesId, String bizType, String favoritesType);

    /**
     * 删除收藏
     *
     * @param favoritesId 收藏ID
     */
    void deleteFavorites(String favoritesId);
}
