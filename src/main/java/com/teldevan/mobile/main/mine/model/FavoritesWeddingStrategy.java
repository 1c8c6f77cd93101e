/*
 * A favorited wedding guide: cover image, topic name, introduction and page URL. It is read-only,
 * and Serializable so it can be put in an Intent or Bundle.
 */
package com.teldevan.mobile.main.mine.model;

import com.teldevan.mobile.main.bean.ImgDmo;

import java.io.Serializable;

/**
 * 收藏的婚礼攻略
 */
public class FavoritesWeddingStrategy implements Serializable {

    private ImgDmo coverImg;
    private String topicName;
    private String introduction;
    private String url;

    public ImgDmo getCoverImg() {
        return coverImg;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUrl() {
        return url;
    }
}
