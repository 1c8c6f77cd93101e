/*
 * Backs a list of favorited FavoritesProd entries, reusing rows through a ProdViewHolder kept as
 * the view tag. Each row shows a resized cover, a shortened name, a per-set price and a gift
 * badge, and a tap opens WebViewActivity with the entry's url.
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
import com.teldevan.mobile.main.mine.model.FavoritesProd;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.ImageLoaderUtils;
import com.teldevan.mobile.utils.StringUtils;

import java.util.List;

public class FavoritesProdAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FavoritesProd> prodList;

    public FavoritesProdAdapter(Context context,List<FavoritesProd> prodList){
        this.context = context;
        this.prodList = prodList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return prodList.size();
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

        ProdViewHolder holder;
        if(convertView == null){
            holder = new ProdViewHolder();
            convertView = inflater.inflate(R.layout.fav_prod_item, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.cover);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.zeng = (TextView) convertView.findViewById(R.id.zeng);
            holder.li = (TextView) convertView.findViewById(R.id.li);
            convertView.setTag(holder);
        }else{
            holder = (ProdViewHolder) convertView.getTag();
        }

        FavoritesProd prodBean = prodList.get(position);
        // Cover, name and price are bound only for a non-null entry.
        if(prodBean != null){

            if(prodBean.getImg() != null){
                // Requests a 560 by 560 version of the cover; without an image the recycled view
                // is cleared instead.
                String url = prodBean.getImg().getUrl()+"?imageView2/1/w/560/h/560";
                Uri uri = Uri.parse(url);
                ImageLoaderUtils.loadImageByFresco(uri , holder.cover);
            }else{
                holder.cover.setImageURI(null);
            }

            // The name is passed to StringUtils.cut with a limit of 20 before display.
            holder.name.setText(StringUtils.cut(prodBean.getName() , 20));

            String priceStr = "￥" + prodBean.getPrice() + "/套";
            holder.price.setText(priceStr);
        }

        // The li badge shows only when havePresent is the string "1"; putting the literal first
        // keeps a null value from throwing, and any other value hides it.
        if(prodBean != null && "1".equals(prodBean.getHavePresent())){
            holder.li.setVisibility(View.VISIBLE);
        }else{
            holder.li.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WebViewActivity.class);
                // The url is read from the list when the row is tapped, using the position
                // captured for this binding.
                intent.putExtra("url",prodList.get(position).getUrl());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ProdViewHolder{

        SimpleDraweeView cover;   //套系图片
        TextView name;
        TextView price;
        TextView zeng,li;
    }

}
