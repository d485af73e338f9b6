package com.welbebex.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 自定义Logo
 */
public class CustomerLogo {
    /** 要显示的logo */
    public Bitmap logo;
    /** logo上要显示的文字 */
    public String label;
    /** 操作监听 */
    public View.OnClickListener listener;
}
