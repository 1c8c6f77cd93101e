/*
 * Contract for running the app's startup check from the splash screen.
 */
package com.teldevan.mobile.main.splash.presenter;

public interface SplashPresenter {
    
    public void appSplashCheck();
}
