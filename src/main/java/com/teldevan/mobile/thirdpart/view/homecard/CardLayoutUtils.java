/*
 * Sizes the home card layout from the screen's height to width ratio, and derives from that width
 * a negative page margin for the card container.
 */
package com.teldevan.mobile.thirdpart.view.homecard;

import android.content.Context;

import com.teldevan.mobile.utils.CustomLog;
import com.teldevan.mobile.utils.DensityUtil;

public class CardLayoutUtils {
    public static int getCardLayoutWidth(Context mContext){
        int screeWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        float hwRatio = 1.0f * mContext.getResources().getDisplayMetrics().heightPixels / screeWidth;
        CustomLog.i("hwRatio = ", "" + hwRatio);
        // A 1080 by 1920 screen gives about 1.78 and takes the 105dp branch; a ratio of exactly
        // 1.5 fails both tests and takes 120dp.
        if(hwRatio > 1.6f){
            //16:9
            return screeWidth - DensityUtil.dip2px(105);
        }
        if(hwRatio > 1.5){
            return screeWidth - DensityUtil.dip2px(140);
        }else {
            //4:3
            return screeWidth - DensityUtil.dip2px(120);
        }
    }

    public static int getCardContainerPageMargin(Context mContext){
        int screeWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int contentWidth = getCardLayoutWidth(mContext);
        int leftRightMargin = (screeWidth - contentWidth)/2;

        // A side gap of 60 px gives -90, one and a half times the gap.
        return -(leftRightMargin + leftRightMargin/2);
    }
}
