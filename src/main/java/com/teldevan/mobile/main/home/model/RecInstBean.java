/*
 * A recommendation card that adds fee, style, scene, site and time text, location and
 * cooking-style lists, and a card kind to BaseInstBean. Only instType can be written from outside.
 */
package com.teldevan.mobile.main.home.model;

import com.teldevan.mobile.main.bean.type.RecInstType;

import java.util.List;

/**
 * 首页推荐卡片。instType只在客户端设置：管家卡片和更多卡片，普通案例为null
 */
public class RecInstBean extends BaseInstBean {

    private RecInstType instType;
    /**
     * The fee is text, not a number; parse it before any arithmetic.
     */
    private String fee;
    private String instanceUrl;
    private String style;
    private String scene;
    private String site;
    private String time;
    private String type;
    /**
     * Both lists are handed out directly by their getters, not copied.
     */
    private List<String> locList;
    private List<String> cookingStyleList;

    public RecInstType getInstType() {
        return instType;
    }

    public String getFee() {
        return fee;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }

    public String getStyle() {
        return style;
    }

    public String getScene() {
        return scene;
    }

    public String getSite() {
        return site;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public List<String> getLocList() {
        return locList;
    }

    public List<String> getCookingStyleList() {
        return cookingStyleList;
    }

    public void setInstType(RecInstType instType) {
        this.instType = instType;
    }
}
