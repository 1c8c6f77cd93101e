/*
 * Only forwards its constructor arguments; every row, binding and click comes from
 * FavoritesArticleAdapter.
 */
package com.teldevan.mobile.main.mine.view.adapter;

import android.content.Context;

import com.teldevan.mobile.main.mine.model.FavoritesRecommend;

import java.util.List;

/**
 * Favorite specials share the article rows.
 */
public class FavoritesSpecialAdapter extends FavoritesArticleAdapter {

    public FavoritesSpecialAdapter(Context context, List<FavoritesRecommend> list) {
        super(context, list);
    }
}
