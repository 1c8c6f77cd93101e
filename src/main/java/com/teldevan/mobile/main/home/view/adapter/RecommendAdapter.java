/*
 * Recycling pager adapter that renders each RecInstBean as a HomeCardLayout card, passing it the
 * item, the current BizType and its position. setDataList replaces the list and biz type and then
 * notifies. notifyDataSetChanged records the item count so that getItemPosition can force that
 * many pages to be rebuilt.
 */
package com.teldevan.mobile.main.home.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldevan.mobile.main.bean.type.BizType;
import com.teldevan.mobile.main.home.model.RecInstBean;
import com.teldevan.mobile.thirdpart.view.homecard.HomeCardLayout;

import java.util.List;

public class RecommendAdapter extends RecyclingPagerAdapter {

	private Context context;
	private BizType currentBizType;
	public static List<RecInstBean> list;
	/**
	 * Counts down the pages still to be reported as changed after the latest notify.
	 */
	private int mChildCount = 0;

	public RecommendAdapter(Context context, List<RecInstBean> list) {
		this.context = context;
		this.list = list;
	}

	public RecommendAdapter(Context context, List<RecInstBean> list, BizType bizType) {
		this(context, list);
		this.currentBizType = bizType;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void notifyDataSetChanged() {
		// Set before super.notifyDataSetChanged, because that call is what triggers the
		// getItemPosition queries. With 3 items the first 3 queries return POSITION_NONE and later
		// ones fall back to super.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public View getView(int postion, View view, ViewGroup container) {
		if (view == null) {
			view = new HomeCardLayout(context);
		}
		RecInstBean instItem = list.get(postion);
		((HomeCardLayout) view).initCardData(instItem, currentBizType, postion);
		return view;
	}

	/**
	 * 数据源改变由外部调用
	 * 
	 * @param list
	 * @param currentBizType
	 */
	public void setDataList(List<RecInstBean> list, BizType currentBizType) {
		// A null list is ignored, keeping both the old list and the old biz type.
		if (list != null) {
			this.list = list;
			this.currentBizType = currentBizType;
			this.notifyDataSetChanged();

		}
	}

}
