/*
 * Pager adapter for recommendation items in a JazzyViewPager: it holds the RecInstBean list and
 * steers that pager's current page around each data swap. add and refresh replace the list and
 * then notify. While items exist, getItemPosition reports every page as changed, so each notify
 * makes the pager rebuild its pages. destroyItem finds pages by position through the pager's own
 * map.
 */
package com.teldevan.mobile.main.home.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.teldevan.R;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.thirdpart.view.viewpager.animviewpager.JazzyViewPager;
import com.teldevan.mobile.utils.CollectionUtils;

import java.util.List;

/**
 * 首页推荐 viewpager 适配器
 */
public class RecItemAdapter extends PagerAdapter {

  /**
   * 首页推荐viewpager数据源
   */
  private List<RecInstBean> mTopics;
  private Context           mContext;
  private JazzyViewPager    mViewPager;
  private boolean           imageType;

  public RecItemAdapter(Context context, JazzyViewPager jazzyViewPager,
      List<RecInstBean> list) {
    this.imageType = true;
    this.mTopics = list;
    this.mContext = context;
    this.mViewPager = jazzyViewPager;
  }

  private View createTopicView(RecInstBean topic, int position) {
    @SuppressLint("InflateParams")
    View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_item,
        null);
    return view;
  }

  /**
   * Swaps data only when topics is non-empty and flag is true; otherwise the old list stays. From
   * page 0 the pager is first moved to page 1, then set back to the saved page after the notify,
   * so pos 0 goes 0 to 1 to 0.
   */
  public void add(List<RecInstBean> topics, Boolean flag) {
    if (CollectionUtils.isNotEmpty(topics) && flag) {
      int pos = mViewPager.getCurrentItem();
      if (pos == 0) {
        mViewPager.setCurrentItem(1);
      }
      // Clearing is skipped when the same list object is passed in, since that would also empty
      // the new data.
      if (mTopics != null && mTopics != topics) {
        mTopics.clear();
      }
      this.mTopics = topics;
      this.notifyDataSetChanged();
      mViewPager.setCurrentItem(pos);
    }
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    // The page is looked up by position in the pager's map; if none is registered, nothing is
    // removed.
    View view = mViewPager.findViewFromObject(position);
    if (view != null) {
      mViewPager.removeViewInObjMapByPosition(position);
      ((ViewPager) container).removeView(view);
    }
  }

  @Override
  public int getCount() {
    return CollectionUtils.getCount(mTopics);
  }

  @Override
  public int getItemPosition(Object object) {
    // Returns POSITION_NONE for every page whenever the list is non-empty, so notifyDataSetChanged
    // recreates all pages instead of keeping them.
    return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
  }

  @Override
  public Object instantiateItem(View container, int position) {
    return null;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * Moves one page forward, swaps the list, steps one page back when pos > 0, then notifies and
   * returns to pos. For pos 2 the pager goes to 3, then 1, then 2, each move animated.
   */
  public void refresh(List<RecInstBean> tops) {
    int pos = mViewPager.getCurrentItem();
    mViewPager.setCurrentItem(pos + 1, true);
    this.mTopics = tops;
    if (pos > 0) {
      mViewPager.setCurrentItem(pos - 1, true);
    }
    this.notifyDataSetChanged();
    mViewPager.setCurrentItem(pos, true);
  }

  public void setImageType(boolean type) {
    this.imageType = type;
  }
}
