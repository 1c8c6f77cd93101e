/*
 * Holds one wedding-photography recommendation reply, read-only: cards in basicShootingInstDtoList
 * plus a housekeeper card and a more card. It has the same shape as FeastRecBean and
 * WeddingRecBean except for the name of the list field.
 */
package com.teldevan.mobile.main.home.model;

import com.teldevan.mobile.main.bean.HouseKeeperCardDmo;
import com.teldevan.mobile.main.bean.MoreCardDmo;

import java.io.Serializable;
import java.util.List;

/**
 * 婚纱摄影推荐列表，message不为空时提示用户
 */
public class ShootingRecBean implements Serializable {

    private String message;
    /**
     * No setter exists, so only the code that builds this bean can fill it.
     */
    private List<RecInstBean> basicShootingInstDtoList;
    private HouseKeeperCardDmo basicHouseKeeperCardDto;
    private MoreCardDmo basicGetMoreCardDto;

    public String getMessage() {
        return message;
    }

    public List<RecInstBean> getBasicShootingInstDtoList() {
        return basicShootingInstDtoList;
    }

    public HouseKeeperCardDmo getBasicHouseKeeperCardDto() {
        return basicHouseKeeperCardDto;
    }

    public MoreCardDmo getBasicGetMoreCardDto() {
        return basicGetMoreCardDto;
    }
}
