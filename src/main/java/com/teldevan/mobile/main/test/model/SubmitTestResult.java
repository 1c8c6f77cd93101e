/*
 * Carries three ItemBean lists for wedding style, shooting style and shooting scene. These are the
 * same three categories that TestPreference holds as TestImgBean lists and TestResBean holds as
 * single strings. Accessors store and return the list reference as given, and unset lists are
 * null.
 */
package com.teldevan.mobile.main.test.model;

import java.io.Serializable;
import java.util.List;

public class SubmitTestResult implements Serializable{
    
    private List<ItemBean> weddingStyleList;
    private List<ItemBean> shootingStyleList;
    private List<ItemBean> shootingSceneList;
    
    public List<ItemBean> getWeddingStyleList() {
        return weddingStyleList;
    }
    
    public void setWeddingStyleList(List<ItemBean> weddingStyleList) {
        this.weddingStyleList = weddingStyleList;
    }
    
    public List<ItemBean> getShootingStyleList() {
        return shootingStyleList;
    }
    
    public void setShootingStyleList(List<ItemBean> shootingStyleList) {
        this.shootingStyleList = shootingStyleList;
    }
    
    public List<ItemBean> getShootingSceneList() {
        return shootingSceneList;
    }
    
    public void setShootingSceneList(List<ItemBean> shootingSceneList) {
        this.shootingSceneList = shootingSceneList;
    }
    
    
}
