/*
 * View contract that receives the decoded FavoritesStatus after a favorite is added or deleted, on
 * top of CommonView's messaging.
 */
package com.teldevan.mobile.main.common.view;

import com.teldevan.mobile.main.common.model.FavoritesStatus;

public interface FavoritesView extends CommonView{

    void addFavoritesSuccess(FavoritesStatus favoritesStatus);

    void deleteFavoritesSuccess(FavoritesStatus favoritesStatus);
}
