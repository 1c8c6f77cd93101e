/*
 * Holds five TypeBean option lists named type, price interval, table-number interval, feature and
 * region, each behind a plain getter and setter. Setters keep the caller's list reference and
 * getters hand it back, so both sides share one list. A list that was never set reads as null.
 */
package com.teldevan.mobile.main.test.model;

import com.teldevan.mobile.main.home.model.TypeBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, writing it out also needs TypeBean to be serializable, or Java
 * serialization throws NotSerializableException.
 */
public class BasicFeastFilter implements Serializable{
    
    private List<TypeBean> typeList;
    private List<TypeBean> priceIntervalList;
    private List<TypeBean> tableNumIntervalList;
    private List<TypeBean> featureList;
    private List<TypeBean> regionList;
    
    public List<TypeBean> getTypeList() {
        return typeList;
    }
    public void setTypeList(List<TypeBean> typeList) {
        this.typeList = typeList;
    }
    public List<TypeBean> getPriceIntervalList() {
        return priceIntervalList;
    }
    public void setPriceIntervalList(List<TypeBean> priceIntervalList) {
        this.priceIntervalList = priceIntervalList;
    }
    public List<TypeBean> getTableNumIntervalList() {
        return tableNumIntervalList;
    }
    public void setTableNumIntervalList(List<TypeBean> tableNumIntervalList) {
        this.tableNumIntervalList = tableNumIntervalList;
    }
    public List<TypeBean> getFeatureList() {
        return featureList;
    }
    public void setFeatureList(List<TypeBean> featureList) {
        this.featureList = featureList;
    }
    public List<TypeBean> getRegionList() {
        return regionList;
    }
    public void setRegionList(List<TypeBean> regionList) {
        this.regionList = regionList;
    }

}
