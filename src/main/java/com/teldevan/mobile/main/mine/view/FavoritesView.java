/*
 * Callbacks a favorites screen implements: showing or hiding an empty-list tip and receiving a
 * refreshed list for each of six favorite categories.
 */
package com.teldevan.mobile.main.mine.view;

import com.teldevan.mobile.main.common.view.CommonView;
import com.teldevan.mobile.main.mine.model.FavoritesInst;
import com.teldevan.mobile.main.mine.model.FavoritesProd;
import com.teldevan.mobile.main.mine.model.FavoritesRecommend;
import com.teldevan.mobile.main.mine.model.FavoritesStore;
import com.teldevan.mobile.main.mine.model.FavoritesWeddingStrategy;

import java.util.List;

/**
 * 收藏夹View
 */
public interface FavoritesView extends CommonView {

    void showNoDataTip();

    void hideNoDataTip();

    void notifyFavStoreDataChange(List<FavoritesStore> favStoreList);

    void notifyFavInstDataChange(List<FavoritesInst> favInstList);

    void notifyFavSeriesDataChange(List<FavoritesProd> favSeriesList);

    void notifyFavWedStrategyDataChange(List<FavoritesWeddingStrategy> favList);

    /**
     * Special and article favorites share the FavoritesRecommend type and differ only in which
     * callback receives them.
     */
    void notifyFavSpecialDataChange(List<FavoritesRecommend> favSpecialList);

    void notifyFavArticleDataChange(List<FavoritesRecommend> favArticleList);

}
