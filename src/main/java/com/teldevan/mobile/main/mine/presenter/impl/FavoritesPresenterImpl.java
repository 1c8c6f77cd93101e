/*
 * Favorites presenter: getFavorites shows a loading dialog, posts the biz type and favorites type,
 * and converts the response data into a Favorites bean. judgeFavType then matches the bean's
 * favoritesType against four FavoritesType codes. It either hands the matching list to the view or
 * shows the no-data tip. On error the message is shown and the dialog is closed.
 */
package com.teldevan.mobile.main.mine.presenter.impl;

import com.teldevan.mobile.main.bean.type.FavoritesType;
import com.teldevan.mobile.main.mine.model.Favorites;
import com.teldevan.mobile.main.mine.presenter.FavoritesPresenter;
import com.teldevan.mobile.main.mine.view.FavoritesView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.GsonUtils;

import org.json.JSONObject;

/**
 * 我的-我的收藏 收藏 presenter impl
 */
public class FavoritesPresenterImpl implements FavoritesPresenter {

	private FavoritesView view;

	public FavoritesPresenterImpl(FavoritesView view) {
		this.view = view;
	}

	@Override
	public void getFavorites(String bizType, String favoritesType) {
		try {
			view.showLoadingDialog();
			JSONObject jsonObjectOut = JsonData.createJsonData(JsonData.getFavorties(bizType, favoritesType));
			HunwjHttpService.getVolleySingleton().sendPostRequest("http://app.wedding-shop.example/favorites/getFavorites.do", jsonObjectOut, new OnRequestCompleteListener() {

				@Override
				public void success(ResultObject res) {
					view.cancelLoadingDialog();
					// The dialog is closed before parsing, so it goes away whether or not any
					// items come back.
					Favorites favorites = GsonUtils.convertToObject(res.getData(), Favorites.class);
					judgeFavType(favorites);
				}

				@Override
				public void error(String msg) {
					view.showMsg(msg);
					view.cancelLoadingDialog();
				}
			});
		} catch (Exception e) {
		}
	}

	@Override
	public void deleteFavorites(String favoritesId) {

	}

	/**
	 * Each check compares the same type string with a different FavoritesType code, and a null or
	 * empty list shows the no-data tip. A type that matches none of the codes leaves the view
	 * unchanged and does not even show the tip.
	 */
	private void judgeFavType(Favorites favorites) {

		if (FavoritesType.STORE.getCode().equals(favorites.getFavoritesType())) {
			if (favorites.getStoreList() != null && favorites.getStoreList().size() > 0) {
				// 显示收藏内容
				view.hideNoDataTip();
				view.notifyFavStoreDataChange(favorites.getStoreList());
			} else {
				// 显示暂无数据
				view.showNoDataTip();
			}
		}

		if (FavoritesType.INST.getCode().equals(favorites.getFavoritesType())) {
			if (favorites.getInstList() != null && favorites.getInstList().size() > 0) {
				// 显示收藏内容
				view.hideNoDataTip();
				view.notifyFavInstDataChange(favorites.getInstList());
			} else {
				// 显示暂无数据
				view.showNoDataTip();
			}
		}

		if (FavoritesType.ARTICLE.getCode().equals(favorites.getFavoritesType())) {
			// The article type is served from recommendList, not articleList.
			if (favorites.getRecommendList() != null && favorites.getRecommendList().size() > 0) {
				// 显示收藏内容
				view.hideNoDataTip();
				view.notifyFavArticleDataChange(favorites.getRecommendList());
			} else {
				// 显示暂无数据
				view.showNoDataTip();
			}
		}

		if (FavoritesType.SERIES.getCode().equals(favorites.getFavoritesType())) {
			// The series type is served from prodList.
			if (favorites.getProdList() != null && favorites.getProdList().size() > 0) {
				// 显示收藏内容
				view.hideNoDataTip();
				view.notifyFavSeriesDataChange(favorites.getProdList());
			} else {
				// 显示暂无数据
				view.showNoDataTip();
			}
		}
	}

}
