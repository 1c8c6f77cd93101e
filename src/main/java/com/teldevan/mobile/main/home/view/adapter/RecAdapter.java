/*
 * Feeds a ViewPager of cover images for a list of BaseInstBean, with each page sized from the
 * screen width. Tapping a page opens RecommendDetailActivity with the bean as the "recDetail"
 * extra. setDataList swaps the list, and the overridden notifyDataSetChanged and getItemPosition
 * then make the pager drop every current page. The new data is therefore drawn instead of the
 * previously built pages.
 */
package com.teldevan.mobile.main.home.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.home.model.BaseInstBean;
import com.teldevan.mobile.main.home.view.RecommendDetailActivity;
import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.DensityUtil;
import com.teldevan.mobile.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 推荐轮播适配器
 */
public class RecAdapter extends PagerAdapter{

    private Context context;

    private List<BaseInstBean> list;

    public RecAdapter(Context context, List<BaseInstBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.recommend_item, null);

        SimpleDraweeView imgView = (SimpleDraweeView) view
                .findViewById(R.id.recommendImage);

        // The image view is sized first, so the same width and height can be put into the image
        // URL.
        int[] imgWh = initRecImageParams(imgView);

        final BaseInstBean bean = list.get(position);
        container.addView(view);
        // For example, a 780 by 858 page requests the cover URL with ?imageView2/1/w/780/h/858
        // appended.
        String url = bean.getCoverImg().getUrl() + "?imageView2/1/w/" + imgWh[0] + "/h/" + imgWh[1];
        ImageLoaderUtils.loadImageByFresco(Uri.parse(url),imgView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,RecommendDetailActivity.class);
                // The tapped page's bean is passed under the "recDetail" key.
                intent.putExtra("recDetail",bean);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Width is the screen width minus 100dp, and height depends on the device model and screen
     * width; both are returned as {width, height}. For example, a screen 1080 pixels wide where
     * 100dp is 300 pixels gives 780 by 858 through the 1.1 branch.
     */
    private int[] initRecImageParams(ImageView recommendImage) {
        int[] imgWh = new int[2];
        int itemWidth = context.getResources().getDisplayMetrics().widthPixels-DensityUtil.dip2px(context,100.0f);
        int itemHeight;
        CustomLog.i("Model", Build.MODEL);
        // The two named models are matched before the width test, so they keep their own heights
        // whatever their screen width.
        if(Build.MODEL.equals("M045")){
            itemHeight = itemWidth-DensityUtil.dip2px(context,30.0f);
        } else if(Build.MODEL.equals("MX4 Pro")){
            itemHeight = itemWidth;
        } else if(context.getResources().getDisplayMetrics().widthPixels<600){
            itemHeight = itemWidth-DensityUtil.dip2px(context,30.0f);
        } else {
            itemHeight = (int)(itemWidth*1.1);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
        recommendImage.setLayoutParams(params);
        imgWh[0] = itemWidth;
        imgWh[1] = itemHeight;
        return imgWh;
    }

    public void setDataList(List<BaseInstBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    // 剩余需重建的页面数，使刷新后所有页面重新创建
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Counts the pages to rebuild before the pager calls getItemPosition during the update.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // While the counter is positive, each call returns POSITION_NONE, so the pager removes
        // that page and instantiates it again. Once the counter reaches zero, the default answer
        // applies.
        if ( mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
