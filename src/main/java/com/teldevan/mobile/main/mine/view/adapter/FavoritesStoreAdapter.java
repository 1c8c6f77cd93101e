/*
 * Backs a list of favorited FavoritesStore entries. getView reuses rows through StoreViewHolder
 * and sets two badges from the coupon and present fields. It then uses the store's bizType to pick
 * which of three detail sections is visible, which counts it shows, and whether the price is per
 * set or per table. getStorePrice turns the min and max price into one figure or a range. Tapping
 * a row records an analytics event with MobclickAgent and opens WebViewActivity with the store's
 * url.
 */
package com.teldevan.mobile.main.mine.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.bean.type.FavoritesBizType;
import com.teldevan.mobile.main.mine.model.FavoritesStore;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.ImageLoaderUtils;
import com.teldevan.mobile.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FavoritesStoreAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FavoritesStore> storeList;

    public FavoritesStoreAdapter(Context context , List<FavoritesStore> storeList){
        this.context = context;
        this.storeList = storeList;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return storeList.size();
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

        StoreViewHolder holder;
        if(convertView == null){
            holder = new StoreViewHolder();
            convertView = inflater.inflate(R.layout.fav_store_item, null);
            holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
            holder.branchName = (TextView) convertView.findViewById(R.id.branchName);
            holder.feastProd = (LinearLayout) convertView.findViewById(R.id.feast_prod);
            holder.shootingProd = (LinearLayout) convertView.findViewById(R.id.shooting_prod);
            holder.weddingProd = (LinearLayout) convertView.findViewById(R.id.wedding_prod);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.hallCount = (TextView) convertView.findViewById(R.id.hallCount);
            holder.ceremonyCount = (TextView) convertView.findViewById(R.id.ceremonyCount);
            holder.menuCount = (TextView) convertView.findViewById(R.id.menuCount);
            holder.shootingProdCount = (TextView) convertView.findViewById(R.id.shootingProdCount);
            holder.shootingInstCount = (TextView) convertView.findViewById(R.id.shootingInstCount);
            holder.weddingProdCount = (TextView) convertView.findViewById(R.id.weddingProdCount);
            holder.weddingInstCount = (TextView) convertView.findViewById(R.id.weddingInstCount);
            holder.zeng = (TextView) convertView.findViewById(R.id.zeng);
            holder.li = (TextView) convertView.findViewById(R.id.li);
            convertView.setTag(holder);
        }else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        FavoritesStore storeBean = storeList.get(position);

        // The zeng badge appears for any non-empty coupon value and is hidden otherwise, which
        // also resets a recycled row.
        if(!StringUtils.isEmpty(storeBean.getCoupon())){
            holder.zeng.setVisibility(View.VISIBLE);
        }else{
            holder.zeng.setVisibility(View.GONE);
        }

        // The li badge appears only when havePresent is exactly "1"; null or any other value hides
        // it.
        if("1".equals(storeBean.getHavePresent())){
            holder.li.setVisibility(View.VISIBLE);
        }else{
            holder.li.setVisibility(View.GONE);
        }

        // The store name is passed to StringUtils.cut with a limit of 14 before display.
        holder.branchName.setText(StringUtils.cut(storeBean.getName(), 14));
        // The three bizType checks are separate ifs. Each shows one section, hides the other two,
        // and writes both the counts and the price, so a matching branch fully resets a recycled
        // row's sections.
        if(FavoritesBizType.HUNLICEHUA.getCode().equals(storeBean.getBizType())){
            holder.feastProd.setVisibility(View.GONE);
            holder.shootingProd.setVisibility(View.GONE);
            holder.weddingProd.setVisibility(View.VISIBLE);
            // String.valueOf turns the counts into text; if the getters return int, passing them
            // straight to setText would be taken as a string resource id.
            holder.weddingProdCount.setText(String.valueOf(storeBean.getProdTotal()));
            holder.weddingInstCount.setText(String.valueOf(storeBean.getInstTotal()));
            // This branch prices per set with "/套": min "3000" and max "5000" display as
            // ￥3000-5000/套.
            String priceStr = "￥" + getStorePrice(storeBean.getMinPrice(), storeBean.getMaxPrice()) + "/套";
            holder.price.setText(priceStr);
        }

        // This branch shows the feast section with hall, getCaNum and menu counts and prices per
        // table with "/桌".
        if(FavoritesBizType.HUNYANJIUDIAN.getCode().equals(storeBean.getBizType())){
            holder.feastProd.setVisibility(View.VISIBLE);
            holder.shootingProd.setVisibility(View.GONE);
            holder.weddingProd.setVisibility(View.GONE);
            holder.hallCount.setText(String.valueOf(storeBean.getHallNum()));
            holder.ceremonyCount.setText(String.valueOf(storeBean.getCaNum()));
            holder.menuCount.setText(String.valueOf(storeBean.getMenuNum()));
            String priceStr = "￥" + getStorePrice(storeBean.getMinPrice(),storeBean.getMaxPrice()) + "/桌";
            holder.price.setText(priceStr);
        }

        // This branch shows the shooting section with prodTotal and instTotal and prices per set,
        // like the first branch.
        if(FavoritesBizType.HUNSHASHEYING.getCode().equals(storeBean.getBizType())){
            holder.feastProd.setVisibility(View.GONE);
            holder.shootingProd.setVisibility(View.VISIBLE);
            holder.weddingProd.setVisibility(View.GONE);
            holder.shootingProdCount.setText(String.valueOf(storeBean.getProdTotal()));
            holder.shootingInstCount.setText(String.valueOf(storeBean.getInstTotal()));
            String priceStr = "￥" + getStorePrice(storeBean.getMinPrice(), storeBean.getMaxPrice()) + "/套";
            holder.price.setText(priceStr);
        }

        if(storeBean.getLogoImg() != null){
            // The logo is requested at 120 by 120, smaller than the 560 covers used elsewhere;
            // with no logo the recycled image is cleared.
            String  url = storeBean.getLogoImg().getUrl()+"?imageView2/1/w/120/h/120";
            Uri uri = Uri.parse(url);
            ImageLoaderUtils.loadImageByFresco(uri , holder.logo);
        }else{
            holder.logo.setImageURI(null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before the web page opens, once per tap, whichever
                // store is tapped.
                MobclickAgent.onEvent(context,"HwjFavoritesPageClickNum");
                Intent intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url",storeList.get(position).getUrl());
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Equal prices collapse to one value: "3000" and "3000" give "3000", while "3000" and "5000"
     * give "3000-5000". Equality comes from StringUtils.equals, and the result carries no currency
     * sign or unit; getView adds those.
     */
    public String getStorePrice(String minPrice,String maxPrice){

        String price = "";
        if(StringUtils.equals(minPrice,maxPrice)){
            price = minPrice;
        }else{
            price = minPrice + "-" + maxPrice;
        }
        return price;
    }

    public class StoreViewHolder {
        SimpleDraweeView logo;
        TextView branchName;
        LinearLayout feastProd;
        LinearLayout shootingProd;
        LinearLayout weddingProd;
        TextView price;
        TextView hallCount;
        TextView ceremonyCount;
        TextView menuCount;
        TextView shootingProdCount;
        TextView shootingInstCount;
        TextView weddingProdCount;
        TextView weddingInstCount;
        TextView zeng, li;
    }


}
