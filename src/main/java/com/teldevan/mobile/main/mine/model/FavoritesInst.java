/*
 * A favorited case: cover image, name, fee text, style labels and the page URL to open, all
 * read-only. The fee is a string, so parse it before any arithmetic.
 */
package com.teldevan.mobile.main.mine.model;

import com.teldevan.mobile.main.bean.ImgDmo;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的案例
 */
public class FavoritesInst implements Serializable {

    private ImgDmo img;
    private String name;
    private String fee;
    private List<String> styleStringList;
    private String url;

    public ImgDmo getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getFee() {
        return fee;
    }

    public List<String> getStyleStringList() {
        return styleStringList;
    }

    public String getUrl() {
        return url;
    }
}
