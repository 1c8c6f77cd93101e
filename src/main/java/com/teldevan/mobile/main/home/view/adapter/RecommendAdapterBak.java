/*
 * Pager adapter that builds a fresh HomeCardLayout card for each RecInstBean and registers it with
 * the JazzyViewPager by position. destroyItem relies on that registration to find the view to
 * remove. isViewFromObject matches pages that sit inside an OutlineContainer by that container's
 * first child. setDataList swaps the list and biz type and then notifies.
 */
package com.teldevan.mobile.main.home.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.teldevan.mobile.main.bean.type.BizType;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.thirdpart.jazzviewpager.JazzyViewPager;
import com.teldevan.mobile.thirdpart.jazzviewpager.OutlineContainer;
import com.teldevan.mobile.thirdpart.view.homecard.HomeCardLayout;

import java.util.List;

/**
 * 首页-推荐卡片 viewpager 适配器
 */
public class RecommendAdapterBak extends PagerAdapter {

	private Context context;
	private BizType currentBizType;
	private JazzyViewPager viewPager;
	public static List<RecInstBean> list;

	public RecommendAdapterBak(Context context, List<RecInstBean> list, JazzyViewPager viewPager) {
		this.context = context;
		this.list = list;
		this.viewPager = viewPager;
	}

	public RecommendAdapterBak(Context context, List<RecInstBean> list, JazzyViewPager viewPager, BizType bizType) {
		this(context, list, viewPager);
		this.currentBizType = bizType;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 创建指定位置的页面View
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		HomeCardLayout view = new HomeCardLayout(context);
		container.addView(view);
		RecInstBean instItem = list.get(position);
		view.initCardData(instItem, currentBizType, position);
		// Registering the view here is what lets destroyItem find it later by position.
		viewPager.setObjectForPosition(view, position);
		// 返回当前加载View的键值，这里只当作View用，直接返回View
		return view;
	}

	/**
	 * 移除指定位置的页面View
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewPager.findViewFromObject(position));
	}

	/**
	 * 用来判断当前View和ViewPager中的加载项对象是否是同一个
	 */
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		if (view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == obj;
		} else {
			return view == obj;
		}
	}

	/**
	 * 数据源改变由外部调用
	 * 
	 * @param list
	 * @param currentBizType
	 */
	public void setDataList(List<RecInstBean> list, BizType currentBizType) {
		// A null list is ignored, and the previous list and biz type stay in use.
		if (list != null) {
			this.list = list;
			this.currentBizType = currentBizType;
			this.notifyDataSetChanged();
		}
	}

}
