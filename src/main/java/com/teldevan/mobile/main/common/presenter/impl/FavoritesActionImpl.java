/*
 * Sends add-favorite and delete-favorite requests for a FavoritesView and passes the decoded
 * result back. Each method builds a JSON body with JsonData and posts it through the shared
 * HunwjHttpService instance. On success it decodes the response data into a FavoritesStatus for
 * the matching success callback; on error it passes the message to showMsg. Neither method shows
 * or dismisses the loading dialog.
 */
package com.teldevan.mobile.main.common.presenter.impl;

import com.teldevan.mobile.main.common.model.FavoritesStatus;
import com.teldevan.mobile.main.common.presenter.FavoritesAction;
import com.teldevan.mobile.main.common.view.FavoritesView;
import com.teldevan.mobile.main.user.login.OnRequestCompleteListener;
import com.teldevan.mobile.network.HunwjHttpService;
import com.teldevan.mobile.network.JsonData;
import com.teldevan.mobile.network.bean.ResultObject;
import com.teldevan.mobile.utils.GsonUtils;

import org.json.JSONObject;

public class FavoritesActionImpl implements FavoritesAction {

    private FavoritesView view;

    public FavoritesActionImpl(FavoritesView view) {
        super();
        this.view = view;
    }

    @Override
    public void addFavorites(String favoritesId, String bizType, String favoritesType) {

        try {
            // The three arguments are passed to JsonData.addFavorites in the same order they
            // arrive: favoritesId, bizType, favoritesType.
            JSONObject obj = JsonData.createJsonData(JsonData.addFavorites(favoritesId, bizType, favoritesType));
            String url = "http://app.example/favorites/addAppFavorites.do";
            HunwjHttpService.getVolleySingleton().sendPostRequest(url, obj, new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {

                    //请求成功的处理
                    FavoritesStatus fav = GsonUtils.convertToObject(res.getData(), FavoritesStatus.class);
                    // The decoded status goes to the view unchanged; this class reads neither its
                    // status nor its count.
                    view.addFavoritesSuccess(fav);

                }

                @Override
                public void error(String error) {
                    view.showMsg(error);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void deleteFavorites(String favoritesId) {
        try {
            // Deletion sends only the id, yet the reply is decoded into the same FavoritesStatus
            // type as for adding.
            JSONObject obj = JsonData.createJsonData(JsonData.deleteFavorites(favoritesId));
            String url = "http://app.example/favorites/deleteAppFavorites.do";
            HunwjHttpService.getVolleySingleton().sendPostRequest(url,obj,new OnRequestCompleteListener() {
                @Override
                public void success(ResultObject res) {
                    //请求成功的处理
                    FavoritesStatus fav = GsonUtils.convertToObject(res.getData(), FavoritesStatus.class);
                    // Reports through deleteFavoritesSuccess, keeping the delete result separate
                    // from the add result on the view.
                    view.deleteFavoritesSuccess(fav);
                }

                @Override
                public void error(String error) {
                    view.showMsg(error);
                }
            });
        } catch (Exception e) {
        }
    }
}
