/*
 * Backs a list of favorited FavoritesWeddingStrategy entries using the fav_article_item row
 * layout. Each row shows a 560 by 560 cover, the topic name as title and the introduction as body
 * text, and a tap opens WebViewActivity with the entry's url.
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
import com.teldevan.mobile.main.mine.model.FavoritesWeddingStrategy;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.ImageLoaderUtils;

import java.util.List;

public class FavoritesStrategyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FavoritesWeddingStrategy> wedStrList;

    public FavoritesStrategyAdapter(Context context , List<FavoritesWeddingStrategy> wedStrList){
        this.context = context;
        this.wedStrList = wedStrList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return wedStrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, not the FavoritesWeddingStrategy at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        StrategyViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder set as its tag
        // skips repeated findViewById lookups on reuse.
        if(convertView == null){
            holder = new StrategyViewHolder();
            convertView = inflater.inflate(R.layout.fav_article_item, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.cover);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }else{
            holder = (StrategyViewHolder) convertView.getTag();
        }

        FavoritesWeddingStrategy wedStrBean = wedStrList.get(position);
        if(wedStrBean.getCoverImg() != null){
            String url = wedStrBean.getCoverImg().getUrl() + "?imageView2/1/w/560/h/560";
            Uri uri = Uri.parse(url);
            ImageLoaderUtils.loadImageByFresco(uri , holder.cover);
        }else{
            // Clearing the cover stops a recycled row from showing another entry's image when this
            // one has none.
            holder.cover.setImageURI(null);
        }
        holder.title.setText(wedStrBean.getTopicName());
        holder.content.setText(wedStrBean.getIntroduction());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WebViewActivity.class);
                // The entry is fetched from the list at click time by the captured position, so
                // the url matches what the list holds when tapped.
                intent.putExtra("url", wedStrList.get(position).getUrl());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class StrategyViewHolder {

        SimpleDraweeView cover;
        TextView title;
        TextView content;

    }

}
