package com.teldevan.mobile.main.mine.presenter;

/**
 * 我的-主页 presenter类
 */
public interface MinePresenter {

}
