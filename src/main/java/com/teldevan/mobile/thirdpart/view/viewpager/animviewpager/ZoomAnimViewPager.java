/*
 * ViewPager subclass that keeps a map from page position to view, filled by setObjectForPosition,
 * and uses page-change callbacks to force redraws. onPageScrolled overrides ViewPager's own scroll
 * hook and logs each call. The listener methods for page selection and scroll state each post a
 * redraw, and below KitKat the scroll-state method adds two more.
 */
package com.teldevan.mobile.thirdpart.view.viewpager.animviewpager;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.teldevan.mobile.utils.CustomLog;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * {@link ZoomAnimViewPager}
 * 类描述：ViewPager 缩放动画
 */
public class ZoomAnimViewPager extends ViewPager implements ViewPager.OnPageChangeListener {
    /**
     * Keyed by page position; putting a position again replaces its view, and the LinkedHashMap
     * keeps insertion order.
     */
    private HashMap<Integer, Object> mObjs = new LinkedHashMap<Integer, Object>();
    private static final float ZOOM_MAX = 0.9f;
    private static final float SCALE_MAX = 0.9f;
    private float mScale;


    public enum TransitionEffect {
        Standard,
        Tablet,
        CubeIn,
        CubeOut,
        FlipVertical,
        FlipHorizontal,
        Stack,
        ZoomIn,
        ZoomOut,
        RotateUp,
        RotateDown,
        Accordion,
    }

    public ZoomAnimViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomAnimViewPager(Context context) {
        super(context);
    }

    public void setTransitionEffect(TransitionEffect zoomIn) {
    }

    public void setObjectForPosition(View view, int position) {
        mObjs.put(position, view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The super call keeps ViewPager's own scroll handling; the log line runs on every scroll
        // step.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        CustomLog.i("scroll", "xxxxxxxxxxx");
    }

    @Override
    public void onPageSelected(int position) {
        // postInvalidate only schedules a redraw, so it can be called from any thread.
        postInvalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        postInvalidate();
        // Below API 19 the pager also redraws at once and again 500 ms later, on top of the redraw
        // posted above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            CustomLog.i("scroll2", "tttttttt");
            invalidate();
            postInvalidateDelayed(500);
        }
    }


    private void animateZoom(View left, View right, float positionOffset, boolean in) {
        if (left != null) {
            mScale = in ? ZOOM_MAX + (1.0f - positionOffset) * (1 - ZOOM_MAX)
                    : 1 + SCALE_MAX - (1.0f - positionOffset) * SCALE_MAX;
            ViewHelper.setPivotX(left, left.getMeasuredWidth() * 0.8f);
            ViewHelper.setPivotY(left, left.getMeasuredHeight() * 0.8f);
            ViewHelper.setScaleX(left, mScale);
            ViewHelper.setScaleY(left, mScale);

        }
        if (right != null) {
            mScale = in ? ZOOM_MAX + (1-ZOOM_MAX)* positionOffset
                    : 1 + SCALE_MAX - SCALE_MAX * positionOffset;
            ViewHelper.setPivotX(right, right.getMeasuredWidth() * 0.8f);
            ViewHelper.setPivotY(right, right.getMeasuredHeight() * 0.8f);
            ViewHelper.setScaleX(right, mScale);
            ViewHelper.setScaleY(right, mScale);

        }
    }

    private View findViewFromObject(int position) {

        Object o = mObjs.get(position);
        PagerAdapter a = getAdapter();
        View v;
        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            if (a.isViewFromObject(v, o))
                return v;
        }
        return null;
    }

}
