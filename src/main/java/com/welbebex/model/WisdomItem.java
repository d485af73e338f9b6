/*
 * Entry of code, type and icon strings, all passed to the one constructor.
 */
package com.welbebex.model;

public class WisdomItem {
    public String code;
    public String type;
    public String icon;

    public WisdomItem(String code, String type, String icon) {
        this.code = code;
        this.type = type;
        this.icon = icon;
    }
}
