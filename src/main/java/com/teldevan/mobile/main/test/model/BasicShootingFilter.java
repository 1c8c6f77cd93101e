/*
 * Holds the three TypeBean option lists for shooting: price intervals, styles and scenes. Each
 * setter stores the given list reference and each getter returns it unchanged, so an unset list
 * reads as null.
 */
package com.teldevan.mobile.main.test.model;

import com.teldevan.mobile.main.home.model.TypeBean;

import java.io.Serializable;
import java.util.List;

/**
 * Its wedding counterpart holds the same price and style lists without scenes.
 */
public class BasicShootingFilter implements Serializable{
    
    private List<TypeBean> priceIntervalList;
    private List<TypeBean> styleList;
    private List<TypeBean> sceneList;
    
    public List<TypeBean> getPriceIntervalList() {
        return priceIntervalList;
    }
    public void setPriceIntervalList(List<TypeBean> priceIntervalList) {
        this.priceIntervalList = priceIntervalList;
    }
    public List<TypeBean> getStyleList() {
        return styleList;
    }
    public void setStyleList(List<TypeBean> styleList) {
        this.styleList = styleList;
    }
    public List<TypeBean> getSceneList() {
        return sceneList;
    }
    public void setSceneList(List<TypeBean> sceneList) {
        this.sceneList = sceneList;
    }
    
    
}
