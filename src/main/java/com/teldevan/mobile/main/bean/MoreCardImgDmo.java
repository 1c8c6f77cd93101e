/*
 * Serializable holder for one image in the more-services scrolling list, carrying the image
 * address in imgUrl and a second string in rmUrl, both null until set.
 */
package com.teldevan.mobile.main.bean;

import java.io.Serializable;

/**
 * 更多服务滑动列表图片bean对象
 */
public class MoreCardImgDmo implements Serializable
{
    private String imgUrl;
    private String rmUrl;

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public String getRmUrl()
    {
        return rmUrl;
    }

    public void setRmUrl(String rmUrl)
    {
        this.rmUrl = rmUrl;
    }
}
