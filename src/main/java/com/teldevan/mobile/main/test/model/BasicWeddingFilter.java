/*
 * Holds two TypeBean option lists, price intervals and styles, behind plain accessors that store
 * and return the caller's reference. A list that was never set reads as null.
 */
package com.teldevan.mobile.main.test.model;

import com.teldevan.mobile.main.home.model.TypeBean;

import java.io.Serializable;
import java.util.List;

public class BasicWeddingFilter implements Serializable{
    
    private List<TypeBean> priceIntervalList;
    private List<TypeBean> styleList;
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
    
    
}
