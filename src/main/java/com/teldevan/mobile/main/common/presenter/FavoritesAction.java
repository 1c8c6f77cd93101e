/*
 * Presenter contract for adding a favorite with its business and favorite types, and for deleting
 * one by id.
 */
package com.teldevan.mobile.main.common.presenter;

public interface FavoritesAction {

    void addFavorites(String favoritesId, String bizType, String favoritesType);

    void deleteFavorites(String favoritesId);

}
