/*
 * Binds FavoritesRecommend beans to list rows. Each getView reuses convertView when one is given
 * and looks up the bean by position. It loads the cover if the bean has one, then fills title and
 * content. Finally it sets a click listener that passes the bean's url as the "url" extra, which
 * WebViewActivity.getUrl reads.
 */
package com.teldevan.mobile.main.mine.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.mine.model.FavoritesRecommend;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Binds favorite articles to fav_article_item rows. Tapping a row opens its url in WebViewActivity.
 */
public class FavoritesArticleAdapter extends BaseAdapter {

    /**
     * Kept for the click handler, which starts WebViewActivity from this context with no extra
     * intent flags.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<FavoritesRecommend> list;

    public FavoritesArticleAdapter(Context context, List<FavoritesRecommend> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fav_article_item, null);
        }
        FavoritesRecommend bean = list.get(position);
        if (bean.getCoverImgDto() != null) {
            // Appends an image query with width and height 560 to the cover URL.
            Uri uri = Uri.parse(bean.getCoverImgDto().getUrl() + "?imageView2/1/w/560/h/560");
            ImageLoaderUtils.loadImageByFresco(uri, (SimpleDraweeView) convertView.findViewById(R.id.cover));
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.content)).setText(bean.getDescription());
        // The listener is set on every bind, so a recycled row opens the URL of its current
        // position, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", list.get(position).getUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
