/*
 * Binds each recommendation bean into a card: title, description, a cover image sized to the
 * screen width, a type icon, and a detail button. The button opens the bean's url in the web view
 * activity and records a click event.
 */
package com.teldevan.mobile.main.recommend.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teldevan.R;
import com.teldevan.mobile.main.bean.type.SpecialType;
import com.teldevan.mobile.main.recommend.model.StackBean;
import com.teldevan.mobile.main.webview.view.WebViewActivity;
import com.teldevan.mobile.utils.DeviceInfo;
import com.teldevan.mobile.utils.ImageLoaderUtils;
import com.umeng.analytics.MobclickAgent;

public class CardsDataAdapter extends ArrayAdapter<StackBean> {
    /**
     * Used to start the web view activity from the detail button.
     */
    private Context context;

    public CardsDataAdapter(Context context) {
        super(context, R.layout.item);
        this.context = context;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        final StackBean stackBean = getItem(position);//这里返回的对象即为我们之前放入的对象
        // contentView is filled as passed and never inflated here, so it must already carry the
        // item layout's ids.
        TextView title = (TextView) contentView.findViewById(R.id.title);
        title.setText(stackBean.getTitle());
        SimpleDraweeView picture = (SimpleDraweeView) contentView.findViewById(R.id.picture);
        // Width over height: a view 1080 px wide gets a height of 720 px.
        picture.setAspectRatio(1.5f);
        int picWidth = DeviceInfo.getInstance().getScreenWidth();
        if (null != stackBean.getCoverImgDto()) {
            // With picWidth 1080 the URL ends in "?imageView2/1/w/1080". Beans without a cover
            // object skip the load.
            String url = stackBean.getCoverImgDto().getUrl() + "?imageView2/1/w/" + picWidth;
            ImageLoaderUtils.loadImageByFresco(Uri.parse(url), picture);
        }
        TextView content = (TextView) contentView.findViewById(R.id.content);
        content.setText(stackBean.getDescription());
        Button btnDetail = (Button) contentView.findViewById(R.id.btnDetail);
        // Set anew on every bind with this position's bean, so a reused view opens the current
        // card's url.
        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", stackBean.getUrl());
                // NEW_TASK is set because the context may be the application instance the fragment
                // passes rather than an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                /** 统计卡片点击量 */
                MobclickAgent.onEvent(getContext(),"HwjStrategyCardClickNum");
            }
        });
        ImageView tyepIcon = (ImageView) contentView.findViewById(R.id.tyepIcon);
            // Only the three known type codes set an icon; any other type shows none.
            tyepIcon.setImageDrawable(null);
            // equals runs on the known code, so a null bean type matches nothing and the icon
            // stays cleared.
            if (SpecialType.DAODIANTIYAN.getCode().equals(stackBean.getType())) {
                tyepIcon.setImageResource(R.drawable.daodiantiyan);
            }
        if (SpecialType.HUNSHIXUEHUI.getCode().equals(stackBean.getType())) {
            tyepIcon.setImageResource(R.drawable.hunshixuehui);
        }
        if (SpecialType.YOUZHISHOUXUAN.getCode().equals(stackBean.getType())) {
            tyepIcon.setImageResource(R.drawable.youzhishouxuan);
        }
        return contentView;
    }
}
