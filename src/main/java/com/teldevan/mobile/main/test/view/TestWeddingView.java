/*
 * View contract for the wedding step, adding navigation to the shooting step.
 */
package com.teldevan.mobile.main.test.view;

public interface TestWeddingView extends TestView {

    /**
     * 将页面跳转到风格测试界面的Shooting(拍摄)部分
     */
    void startShootingActivity();

}
