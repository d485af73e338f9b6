/*
 * Names the share page themes, each of which creates a new implementation on request.
 */
package com.welbebex.onekeyshare;

/**
 * 分享页主题
 */
public enum OnekeyShareTheme {
    /** 经典主题：九宫格平台页 */
    CLASSIC;

    public OnekeyShareThemeImpl getImpl() {
        return new OnekeyShareThemeImpl();
    }
}
