/*
 * Holds one banquet-hotel recommendation reply: cards in basicFeastDtoList plus a housekeeper card
 * and a more card. It has the same shape as ShootingRecBean and WeddingRecBean except for the name
 * of the list field, and it has no setters.
 */
package com.teldevan.mobile.main.home.model;

import com.teldevan.mobile.main.bean.HouseKeeperCardDmo;
import com.teldevan.mobile.main.bean.MoreCardDmo;

import java.io.Serializable;
import java.util.List;

/**
 * 婚宴酒店推荐列表，message不为空时提示用户
 */
public class FeastRecBean implements Serializable {

    private String message;
    /**
     * No setter exists, so only the code that builds this bean can fill the list.
     */
    private List<RecInstBean> basicFeastDtoList;
    private HouseKeeperCardDmo basicHouseKeeperCardDto;
    private MoreCardDmo basicGetMoreCardDto;

    public String getMessage() {
        return message;
    }

    public List<RecInstBean> getBasicFeastDtoList() {
        return basicFeastDtoList;
    }

    public HouseKeeperCardDmo getBasicHouseKeeperCardDto() {
        return basicHouseKeeperCardDto;
    }

    public MoreCardDmo getBasicGetMoreCardDto() {
        return basicGetMoreCardDto;
    }
}
