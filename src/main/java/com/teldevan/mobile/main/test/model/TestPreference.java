/*
 * Holds the image choices for the same three categories that SubmitTestResult and TestResBean use:
 * wedding style, shooting style and shooting scene.
 */
package com.teldevan.mobile.main.test.model;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述   : 偏好测试选图数据
 */
public class TestPreference implements Serializable{
    
    /**
     * Each list is stored and returned by reference, and a category that was never set reads as
     * null rather than empty.
     */
    private List<TestImgBean> weddingStyleList;
    private List<TestImgBean> shootingStyleList;
    private List<TestImgBean> shootingSceneList;
    
    public List<TestImgBean> getWeddingStyleList() {
        return weddingStyleList;
    }
    
    public void setWeddingStyleList(List<TestImgBean> weddingStyleList) {
        this.weddingStyleList = weddingStyleList;
    }
    
    public List<TestImgBean> getShootingStyleList() {
        return shootingStyleList;
    }
    
    public void setShootingStyleList(List<TestImgBean> shootingStyleList) {
        this.shootingStyleList = shootingStyleList;
    }
    
    public List<TestImgBean> getShootingSceneList() {
        return shootingSceneList;
    }
    
    public void setShootingSceneList(List<TestImgBean> shootingSceneList) {
        this.shootingSceneList = shootingSceneList;
    }
    
    
}
