/*
 * Contract between the home presenter and the home screen for recommendation cards, page changes
 * and test state.
 */
package com.teldevan.mobile.main.home.view;

import com.teldevan.mobile.main.common.view.CommonView;
import com.teldevan.mobile.main.home.model.RecInstBean;

import java.util.List;

public interface HomeView extends CommonView {

	/**
	 * 加载推荐列表
	 */
	public void notifyRecListDataChange(List<RecInstBean> list, String status);

	/**
	 * 去到筛选页面
	 */
	public void startFilterActivity();

	/**
	 * 根据当前的业务类型，打开网页
	 */
	public void startWebviewActivity();
	
	/**
	 * 显示开始测试视图
	 */
	public void showStartTestView();
	
	/**
	 * Called once test results are synced; HomeFragment then loads shooting cards and shows the
	 * pager.
	 */
	public void syncTestResSuccess();
	
}
