/*
 * Serializable wrapper holding the image entries for the more-services scrolling list; the list is
 * null until setList is called.
 */
package com.teldevan.mobile.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 更多服务滑动列表bean对象
 */
public class MoreCardDmo implements Serializable
{
    private List<MoreCardImgDmo> list;

    public List<MoreCardImgDmo> getList()
    {
        return list;
    }

    public void setList(List<MoreCardImgDmo> list)
    {
        this.list = list;
    }
}
