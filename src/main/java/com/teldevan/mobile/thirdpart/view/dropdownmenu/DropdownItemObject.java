/*
 * Plain holder pairing a text string with a code string, both public fields filled by the
 * constructor.
 */
package com.teldevan.mobile.thirdpart.view.dropdownmenu;

public class DropdownItemObject {
    public String text;
    public String code;

    public DropdownItemObject(String text, String code) {
        this.text = text;
        this.code = code;
    }
}
