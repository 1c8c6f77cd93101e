/*
 * Handles the add-favorites and delete-favorites requests from the recommendation detail page by
 * passing each call unchanged to a FavoritesActionImpl. That action is built with the same view,
 * so any result it reports reaches that page directly.
 */
package com.teldevan.mobile.main.home.presenter;

import com.teldevan.mobile.main.common.presenter.FavoritesAction;
import com.teldevan.mobile.main.common.presenter.impl.FavoritesActionImpl;
import com.teldevan.mobile.main.home.view.RecommendDetailView;

public class RecDetailPresenterImpl implements RecDetailPresenter{

    private RecommendDetailView view;
    private FavoritesAction favoritesAction;

    public RecDetailPresenterImpl(RecommendDetailView view) {
        this.view=view;
        // The action is created once per presenter, and both favorites methods share it.
        this.favoritesAction=new FavoritesActionImpl(view);
    }

    @Override
    public void addFavorites(String favoritesId, String bizType, String favoritesType) {
        favoritesAction.addFavorites(favoritesId,bizType,favoritesType);
    }

    @Override
    public void deleteFavorites(String favoritesId) {
        favoritesAction.deleteFavorites(favoritesId);
    }
}
