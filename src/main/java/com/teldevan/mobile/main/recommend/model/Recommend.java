/*
 * Serializable holder for the StackBean list that the recommend request returns.
 */
package com.teldevan.mobile.main.recommend.model;

import java.io.Serializable;
import java.util.List;

public class Recommend implements Serializable {
    private List<StackBean> list;

    public List<StackBean> getList() {
        return list;
    }

    public void setList(List<StackBean> list) {
        this.list = list;
    }
}
