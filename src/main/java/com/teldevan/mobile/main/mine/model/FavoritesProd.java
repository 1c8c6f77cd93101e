/*
 * A favorited package: image, name, price text, gift flag and page URL, none with a setter.
 * Compare havePresent with equals against a code string, and note that price stays text.
 */
package com.teldevan.mobile.main.mine.model;

import com.teldevan.mobile.main.bean.ImgDmo;

import java.io.Serializable;

/**
 * 收藏的套系产品，havePresent "1"表示有礼品
 */
public class FavoritesProd implements Serializable {

    private ImgDmo img;
    private String name;
    private String price;
    private String havePresent;
    private String url;

    public ImgDmo getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getHavePresent() {
        return havePresent;
    }

    public String getUrl() {
        return url;
    }
}
