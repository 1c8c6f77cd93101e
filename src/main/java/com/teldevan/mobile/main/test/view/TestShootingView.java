/*
 * View contract for the shooting step, adding navigation to the scene step.
 */
package com.teldevan.mobile.main.test.view;

public interface TestShootingView extends TestView {

    /**
     * 将页面跳转到Scene（现场）的风格测试界面
     */
    void startSceneActivity();

}
