/*
 * A read-only image entry. GridViewAdapter parses imgUrl into a Uri for each grid cell.
 */
package com.teldevan.mobile.main.test.model;

import java.io.Serializable;

/**
 * 测试的一张图片：tag是提交的标签
 */
public class TestImgBean implements Serializable {

    private String tag;
    private String imgUrl;

    public String getTag() {
        return tag;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
