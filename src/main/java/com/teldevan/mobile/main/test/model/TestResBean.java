/*
 * Keeps one string per category (wedding style, shooting style, shooting scene), where
 * TestPreference and SubmitTestResult keep lists for the same three. Accessors are plain, and a
 * field never set reads as null.
 */
package com.teldevan.mobile.main.test.model;

import java.io.Serializable;

/**
 * 类描述   : 偏好测试结果
 */
public class TestResBean implements Serializable{
    
    private String weddingStyle;
    private String shootingStyle;
    private String shootingScene;
    public String getWeddingStyle() {
        return weddingStyle;
    }
    public void setWeddingStyle(String weddingStyle) {
        this.weddingStyle = weddingStyle;
    }
    public String getShootingStyle() {
        return shootingStyle;
    }
    public void setShootingStyle(String shootingStyle) {
        this.shootingStyle = shootingStyle;
    }
    public String getShootingScene() {
        return shootingScene;
    }
    public void setShootingScene(String shootingScene) {
        this.shootingScene = shootingScene;
    }
    
    
}
