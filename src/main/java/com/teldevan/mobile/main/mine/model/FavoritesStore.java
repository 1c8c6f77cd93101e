/*
 * A favorited store card with coupon and gift text, the counts prodTotal, instTotal, hallNum,
 * caNum and menuNum, a price range held as strings, a logo and a page URL. None of the fields has
 * a setter.
 */
package com.teldevan.mobile.main.mine.model;

import com.teldevan.mobile.main.bean.ImgDmo;

import java.io.Serializable;

/**
 * 收藏的店铺，bizType是FavoritesBizType的code
 */
public class FavoritesStore implements Serializable {

    private String coupon;
    private String havePresent;
    private String name;
    private String bizType;
    /**
     * The int counts default to 0, so a missing value and a real zero look the same.
     */
    private int prodTotal;
    private int instTotal;
    private int hallNum;
    private int caNum;
    private int menuNum;
    /**
     * Prices are strings, so convert them before comparing: as text, "90" sorts after "100".
     */
    private String minPrice;
    private String maxPrice;
    private ImgDmo logoImg;
    private String url;

    public String getCoupon() {
        return coupon;
    }

    public String getHavePresent() {
        return havePresent;
    }

    public String getName() {
        return name;
    }

    public String getBizType() {
        return bizType;
    }

    public int getProdTotal() {
        return prodTotal;
    }

    public int getInstTotal() {
        return instTotal;
    }

    public int getHallNum() {
        return hallNum;
    }

    public int getCaNum() {
        return caNum;
    }

    public int getMenuNum() {
        return menuNum;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public ImgDmo getLogoImg() {
        return logoImg;
    }

    public String getUrl() {
        return url;
    }
}
