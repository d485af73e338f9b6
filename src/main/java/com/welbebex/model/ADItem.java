/*
 * Plain holder of a banner string and its link string.
 */
package com.welbebex.model;

/**
 * 广告Model
 */

public class ADItem {
    public String banner;
    public String link;

}
