/*
 * Common view contract plus the jump to the main screen.
 */
package com.teldevan.mobile.main.splash.view;

import com.teldevan.mobile.main.common.view.CommonView;

public interface SplashView extends CommonView{

    public void startMainActivity();
}
