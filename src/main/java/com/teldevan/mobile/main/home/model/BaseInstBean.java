/*
 * A serializable data holder for one listed item: business type, favorites type, id and status, a
 * branch URL, a name, a total count, a cover image, an image list, a housekeeper card and a "more"
 * card. It has no logic beyond plain getters and setters.
 */
package com.teldevan.mobile.main.home.model;

import com.teldevan.mobile.main.bean.HouseKeeperCardDmo;
import com.teldevan.mobile.main.bean.ImgDmo;
import com.teldevan.mobile.main.bean.MoreCardDmo;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, every non-null field value must itself be
 * serializable for Java serialization of an instance to succeed, and that includes the image list
 * entries and both card objects.
 */
public class BaseInstBean implements Serializable {
    private String bizType;
    private String favoritesType;
    private String favoritesId;
    private String favoritesStatus;
    private String branchUrl;
    private String name;
    /**
     * This is a primitive int, so it reads 0 until it is set, while every other field stays null
     * until set.
     */
    private int totalCount;
    private ImgDmo coverImg;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so a
     * caller that changes the returned list changes this bean's list.
     */
    private List<ImgDmo> imgList;
    /**
     * The card objects are held by reference in the same way, so changes made through a getter's
     * result show up in this bean.
     */
    private HouseKeeperCardDmo basicHouseKeeperCardDto;
    private MoreCardDmo basicGetMoreCardDto;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getFavoritesType() {
        return favoritesType;
    }

    public void setFavoritesType(String favoritesType) {
        this.favoritesType = favoritesType;
    }

    public String getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(String favoritesId) {
        this.favoritesId = favoritesId;
    }

    public String getFavoritesStatus() {
        return favoritesStatus;
    }

    public void setFavoritesStatus(String favoritesStatus) {
        this.favoritesStatus = favoritesStatus;
    }

    public String getBranchUrl() {
        return branchUrl;
    }

    public void setBranchUrl(String branchUrl) {
        this.branchUrl = branchUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImgDmo getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(ImgDmo coverImg) {
        this.coverImg = coverImg;
    }

    public List<ImgDmo> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgDmo> imgList) {
        this.imgList = imgList;
    }

    public HouseKeeperCardDmo getBasicHouseKeeperCardDto() {
        return basicHouseKeeperCardDto;
    }

    public void setBasicHouseKeeperCardDto(HouseKeeperCardDmo basicHouseKeeperCardDto) {
        this.basicHouseKeeperCardDto = basicHouseKeeperCardDto;
    }

    public MoreCardDmo getBasicGetMoreCardDto() {
        return basicGetMoreCardDto;
    }

    public void setBasicGetMoreCardDto(MoreCardDmo basicGetMoreCardDto) {
        this.basicGetMoreCardDto = basicGetMoreCardDto;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
