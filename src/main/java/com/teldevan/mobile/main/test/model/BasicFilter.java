/*
 * Groups one shooting, one wedding and one feast filter object, each read and written through a
 * plain accessor pair. The three parts are independent: any of them is null if never set, so
 * readers should check each before reading its lists.
 */
package com.teldevan.mobile.main.test.model;

import java.io.Serializable;

/**
 * Serializable, and all three nested filter types implement it as well.
 */
public class BasicFilter implements Serializable{
    
    private BasicShootingFilter basicAppShootingFilterDto;
    private BasicWeddingFilter basicAppWeddingFilterDto;
    private BasicFeastFilter basicAppFeastFilterDto;
    public BasicShootingFilter getBasicAppShootingFilterDto() {
        return basicAppShootingFilterDto;
    }
    public void setBasicAppShootingFilterDto(
            BasicShootingFilter basicAppShootingFilterDto) {
        this.basicAppShootingFilterDto = basicAppShootingFilterDto;
    }
    public BasicWeddingFilter getBasicAppWeddingFilterDto() {
        return basicAppWeddingFilterDto;
    }
    public void setBasicAppWeddingFilterDto(
            BasicWeddingFilter basicAppWeddingFilterDto) {
        this.basicAppWeddingFilterDto = basicAppWeddingFilterDto;
    }
    public BasicFeastFilter getBasicAppFeastFilterDto() {
        return basicAppFeastFilterDto;
    }
    public void setBasicAppFeastFilterDto(BasicFeastFilter basicAppFeastFilterDto) {
        this.basicAppFeastFilterDto = basicAppFeastFilterDto;
    }
    
    
}
