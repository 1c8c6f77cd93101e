/*
 * Loads favorites by business type and favorites type, and deletes one by its id.
 */
package com.teldevan.mobile.main.mine.presenter;

/**
 * 我的-我的收藏 presenter类
 */
public interface FavoritesPresenter {

	void getFavorites(String bizType, String favoritesType);

	void deleteFavorites(String favoritesId);

}
