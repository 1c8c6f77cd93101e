/*
 * Favorites result that FavoritesActionImpl decodes from server data and passes to FavoritesView:
 * a status string and a count.
 */
package com.teldevan.mobile.main.common.model;

public class FavoritesStatus {

    private String favoritesStatus;
    /**
     * Boxed Integer, so it is null until set, and unboxing a null throws NullPointerException.
     */
    private Integer favoritesCount;


    public String getFavoritesStatus() {
        return favoritesStatus;
    }

    public void setFavoritesStatus(String favoritesStatus) {
        this.favoritesStatus = favoritesStatus;
    }

    public Integer getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(Integer favoritesCount) {
        this.favoritesCount = favoritesCount;
    }
}
