/*
 * Backs a list of favorited FavoritesInst entries. getView reuses each row's InstViewHolder
 * through the view tag, then binds a resized cover, the name, a per-set price and at most three
 * style labels built in code. Tapping a row opens WebViewActivity with that entry's url. The list
 * is held by reference, not copied, so the caller's changes show on the next redraw.
 */
package com.teldevan.mobile.main.mine.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.mine.model.FavoritesInst;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.ImageLoaderUtils;

import java.util.List;

public class FavoritesInstAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<FavoritesInst> instList;

    public FavoritesInstAdapter(Context context , List<FavoritesInst> instList){
        this.context = context;
        this.instList = instList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return instList.size();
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

        InstViewHolder holder;
        if(convertView == null){
            holder = new InstViewHolder();
            convertView = inflater.inflate(R.layout.fav_inst_item, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.cover);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.labelContainer = (LinearLayout) convertView.findViewById(R.id.labelContainer);
            convertView.setTag(holder);
        }else{
            holder = (InstViewHolder) convertView.getTag();
        }

        FavoritesInst instBean = instList.get(position);
        if(instBean.getImg() != null){
            // The query suffix asks the image service for a 560 by 560 version instead of the
            // full-size original.
            Uri uri = Uri.parse(instBean.getImg().getUrl() + "?imageView2/1/w/560/h/560");
            ImageLoaderUtils.loadImageByFresco(uri , holder.cover);
        }else{
            // A recycled row may still show the previous entry's cover, so it is cleared when this
            // entry has none.
            holder.cover.setImageURI(null);
        }
        holder.name.setText(instBean.getName());
        holder.price.setText("￥" + instBean.getFee() + "/套");

        // Recycled rows keep the labels of the entry they last showed, so those are removed before
        // new ones are added.
        holder.labelContainer.removeAllViews();
        initStyleLables(holder.labelContainer, instBean.getStyleStringList());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,WebViewActivity.class);
                // The entry is looked up again at click time by the captured position.
                intent.putExtra("url", instList.get(position).getUrl());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 动态添加风格标签
     */
    private void initStyleLables(LinearLayout labelContainer,List<String> styleStringList){

        if(styleStringList!=null){
            for(int i=0;i<styleStringList.size();i++){
                // Only indexes 0 to 2 produce labels: a list of five styles yields three
                // TextViews, and a null list yields none.
                if(i<3){
                    String style = styleStringList.get(i);
                    TextView tv = new TextView(context);
                    tv.setBackgroundResource(R.drawable.bg_black);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins and padding are raw pixel values, so their on-screen size varies
                    // with screen density.
                    params.setMargins(10,0,0,10);
                    tv.setLayoutParams(params);
                    tv.setAlpha(0.6f);
                    tv.setTextColor(Color.WHITE);
                    tv.setText(style);
                    tv.setPadding(10, 10 ,10, 10);
                    labelContainer.addView(tv);
                }
            }
        }

    }

    public class InstViewHolder {

        SimpleDraweeView cover;
        TextView name;
        TextView price;
        LinearLayout labelContainer;
    }

}
