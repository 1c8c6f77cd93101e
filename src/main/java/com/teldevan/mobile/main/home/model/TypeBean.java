/*
 * Implements the bean.type interface that has the same simple name, which is why that interface is
 * written fully qualified.
 */
package com.teldevan.mobile.main.home.model;

import java.io.Serializable;

/**
 * 筛选选项：名称、code（不能含","和"-"）和是否默认选中
 */
public class TypeBean implements com.teldevan.mobile.main.bean.type.TypeBean, Serializable {

    private String name;
    private String code;
    private Boolean selected;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The value is boxed, so it can be null, and unboxing null in a condition throws
     * NullPointerException.
     */
    public Boolean getSelected() {
        return selected;
    }
}
