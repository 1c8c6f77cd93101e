/*
 * Supplies a grid of square images for the items of a MoreCardDmo, and tapping an image opens that
 * item's link in WebViewActivity. getView recycles row views through a holder kept in the view's
 * tag and sizes the image from the width given to the constructor. It then loads the image with
 * Fresco and sets a new click listener for the row's current item on every call.
 */
package com.teldevan.mobile.main.home.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.bean.MoreCardDmo;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.DensityUtil;
import com.teldevan.mobile.utils.ImageLoaderUtils;

/**
 * 推荐更多页面适配器
 */
public class MoreGridViewAdapter extends BaseAdapter {

    private MoreCardDmo moreCardDmo;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Total width the grid is laid out in, in pixels. getView splits it into three items and four
     * 10dp gaps.
     */
    private int width;

    public MoreGridViewAdapter(Context context, MoreCardDmo moreCardDmo, int width) {
        this.context = context;
        this.moreCardDmo = moreCardDmo;
        this.width = width;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return moreCardDmo.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return moreCardDmo.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreGridViewAdapter.GridViewHolder holder;
        // A view is inflated only when there is none to recycle; a recycled view gets its holder
        // back from its tag.
        if (convertView == null) {
            holder = new MoreGridViewAdapter.GridViewHolder();
            convertView = inflater.inflate(R.layout.recommend_more_gridview_item, null);
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (MoreGridViewAdapter.GridViewHolder) convertView.getTag();
        }
        // Four 10dp gaps are subtracted before dividing by three. If dip2px(10) gives 30, a width
        // of 1080 makes each item (1080 - 120) / 3 = 320 pixels square.
        int itemWidth = (width - DensityUtil.dip2px(10.0f)*4)/3;
        String url = moreCardDmo.getList().get(position).getImgUrl();
        CustomLog.i("url",url);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,itemWidth);
        holder.img.setLayoutParams(params);
        ImageLoaderUtils.loadImageByFresco(Uri.parse(url), holder.img);
        // Captured as final for the listener. The listener is replaced on each getView, so a
        // recycled view opens the link of the item it now shows.
        final String rmUrl = moreCardDmo.getList().get(position).getRmUrl();
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", rmUrl);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class GridViewHolder {
        /*网格条目图片*/
        public SimpleDraweeView img;
    }
}
