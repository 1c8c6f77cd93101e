/*
 * Holds one image URL behind a getter only, so it is read-only here.
 */
package com.teldevan.mobile.main.bean;

import java.io.Serializable;

/**
 * 图片
 */
public class ImgDmo implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
