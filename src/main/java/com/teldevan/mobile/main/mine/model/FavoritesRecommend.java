/*
 * Article data read by FavoritesArticleAdapter: title and description fill the row, coverImgDto
 * supplies the cover when it is present, and url is opened on tap.
 */
package com.teldevan.mobile.main.mine.model;

import com.teldevan.mobile.main.bean.ImgDmo;

import java.io.Serializable;

/**
 * 收藏的文章（发现页的推荐文章）
 */
public class FavoritesRecommend implements Serializable {

    private String title;
    private ImgDmo coverImgDto;
    private String description;
    private String url;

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
}
