/*
 * Collects share settings on one object and hands them all to a fresh theme implementation when
 * show is called. The content setters write string entries into a shared key-to-value map, while
 * the flags, custom logos and customize callback live in fields. show copies every setting into
 * the implementation in one pass and lets it open the platform page, so all setters must run
 * before show. The map and logo list are passed as the same objects, so the implementation keeps
 * seeing later changes to them.
 */
package com.welbebex.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一键分享：收集分享参数，由主题的实现显示分享页
 */
public class OnekeyShare {
    /**
     * Each key here goes into the share parameters built in OnekeyShareThemeImpl.shareSilently.
     * Setting a key twice keeps only the last value.
     */
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * CLASSIC is the only theme and the default.
     */
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    private boolean silent;
    private boolean dialogMode;
    private boolean disableSSO;
    /**
     * Each setCustomerLogo call appends to this list, so logos appear after the platforms in call
     * order, and duplicates are kept.
     */
    private final ArrayList<CustomerLogo> customers = new ArrayList<CustomerLogo>();
    private ShareContentCustomizeCallback customizeCallback;

    /** 标题 */
    public void setTitle(String title) {
        params.put("title", title);
    }

    /** 分享文本 */
    public void setText(String text) {
        params.put("text", text);
    }

    /** 本地图片路径 */
    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    /** 评论 */
    public void setComment(String comment) {
        params.put("comment", comment);
    }

    /** 网站名称 */
    public void setSite(String site) {
        params.put("site", site);
    }

    /** 网站地址 */
    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** 直接分享，不提示"正在分享" */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    /** 以对话框的形式显示分享页 */
    public void setDialogMode() {
        dialogMode = true;
    }

    /** 授权时不使用客户端(SSO) */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    /** 在平台页加一个自定义图标 */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        CustomerLogo cl = new CustomerLogo();
        cl.logo = logo;
        cl.label = label;
        cl.listener = listener;
        customers.add(cl);
    }

    /** 分享前修改各平台的参数 */
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /**
     * Each call builds a new implementation from the theme, so calling show twice opens two
     * separate pages that share this object's map and logo list.
     */
    public void show(Context context) {
        OnekeyShareThemeImpl impl = theme.getImpl();
        impl.setShareParamsMap(params);
        impl.setSilent(silent);
        impl.setDialogMode(dialogMode);
        impl.setDisableSSO(disableSSO);
        impl.setCustomerLogos(customers);
        impl.setShareContentCustomizeCallback(customizeCallback);
        impl.show(context);
    }
}
