/*
 * Holds one wedding-planning recommendation reply with no setters: cards in
 * basicWeddingInstDtoList plus a housekeeper card and a more card. FeastRecBean and
 * ShootingRecBean share this shape except for the name of the list field.
 */
package com.teldevan.mobile.main.home.model;

import com.teldevan.mobile.main.bean.HouseKeeperCardDmo;
import com.teldevan.mobile.main.bean.MoreCardDmo;

import java.io.Serializable;
import java.util.List;

/**
 * 婚礼策划推荐列表，message不为空时提示用户
 */
public class WeddingRecBean implements Serializable {

    private String message;
    /**
     * The getter returns this list itself, not a copy.
     */
    private List<RecInstBean> basicWeddingInstDtoList;
    private HouseKeeperCardDmo basicHouseKeeperCardDto;
    private MoreCardDmo basicGetMoreCardDto;

    public String getMessage() {
        return message;
    }

    public List<RecInstBean> getBasicWeddingInstDtoList() {
        return basicWeddingInstDtoList;
    }

    public HouseKeeperCardDmo getBasicHouseKeeperCardDto() {
        return basicHouseKeeperCardDto;
    }

    public MoreCardDmo getBasicGetMoreCardDto() {
        return basicGetMoreCardDto;
    }
}
