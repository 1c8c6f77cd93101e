/*
 * A mutable holder filled through setters, unlike the reply beans. typeList uses
 * home.model.TypeBean from this package, not the interface of the same name.
 */
package com.teldevan.mobile.main.home.model;

import java.util.List;

/**
 * 筛选页的一个分类：图标、名称和选项
 */
public class FilterBean {

    private String typeName;
    /**
     * Stays 0 until setTypeIconId is called.
     */
    private int typeIconId;
    private List<TypeBean> typeList;

    public String getTypeName() {
        return typeName;
    }

    public int getTypeIconId() {
        return typeIconId;
    }

    public List<TypeBean> getTypeList() {
        return typeList;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeIconId(int typeIconId) {
        this.typeIconId = typeIconId;
    }

    /**
     * Stores the list it is given, not a copy, so later changes to that list show here.
     */
    public void setTypeList(List<TypeBean> typeList) {
        this.typeList = typeList;
    }
}
