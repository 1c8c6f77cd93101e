/*
 * Both fields are text, so parse count before sorting: as strings, "10" sorts before "9".
 */
package com.teldevan.mobile.main.test.model;

import java.io.Serializable;

/**
 * 测试结果的一项：风格名称和选中次数（数字字符串）
 */
public class ItemBean implements Serializable {

    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
