/*
 * Serializable data holder for one card in the housekeeper scrolling list: an image address,
 * description text and an integer position, with plain getters and setters.
 */
package com.teldevan.mobile.main.bean;

import java.io.Serializable;

/**
 * 管家滑动列表bean对象
 */
public class HouseKeeperCardDmo implements Serializable
{
    private String houseKeeperImgUrl;
    private String houseKeeperDescription;
    /**
     * Defaults to 0 when never set, which is the same value as a card at position 0.
     */
    private int houseKeeperPosition;

    public String getHouseKeeperImgUrl()
    {
        return houseKeeperImgUrl;
    }

    public void setHouseKeeperImgUrl(String houseKeeperImgUrl)
    {
        this.houseKeeperImgUrl = houseKeeperImgUrl;
    }

    public String getHouseKeeperDescription()
    {
        return houseKeeperDescription;
    }

    public void setHouseKeeperDescription(String houseKeeperDescription)
    {
        this.houseKeeperDescription = houseKeeperDescription;
    }

    public int getHouseKeeperPosition()
    {
        return houseKeeperPosition;
    }

    public void setHouseKeeperPosition(int houseKeeperPosition)
    {
        this.houseKeeperPosition = houseKeeperPosition;
    }
}
