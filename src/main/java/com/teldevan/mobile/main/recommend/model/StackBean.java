/*
 * Read-only card data with the four fields of FavoritesRecommend under the same names, plus a type
 * code string.
 */
package com.teldevan.mobile.main.recommend.model;

import com.teldevan.mobile.main.bean.ImgDmo;

import java.io.Serializable;

/**
 * 发现页的一张卡片，type是SpecialType的code
 */
public class StackBean implements Serializable {

    private String title;
    private ImgDmo coverImgDto;
    private String description;
    private String url;
    /**
     * The type is a string code, so "1" and "01" do not match.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public ImgDmo getCoverImgDto() {
        return coverImgDto;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
