/*
 * Holds the MineView it is built with; MinePresenter declares no methods, so nothing else is done.
 */
package com.teldevan.mobile.main.mine.presenter.impl;

import com.teldevan.mobile.main.mine.presenter.MinePresenter;
import com.teldevan.mobile.main.mine.view.MineView;

/**
 * 我的-主页 presenter impl类
 */
public class MinePresenterImpl implements MinePresenter {

	private MineView view;

	public MinePresenterImpl(MineView view) {
		this.view = view;
	}

}
