/*
 * Static helpers for a WebView's lifetime and settings, for opening a share dialog, for building a
 * location client, and for testing bit flags. Each method stands alone and shares no state.
 */
package com.welbebex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welbebex.R;
import com.welbebex.onekeyshare.OnekeyShare;
import com.welbebex.onekeyshare.OnekeyShareTheme;

public class UIUtils {


    /**
     * Turns on JavaScript and DOM storage, turns off zoom, fits wide pages to the screen width,
     * and makes every load skip the cache.
     */
    @SuppressLint({"SetJavaScriptEnabled", "DefaultLocale", "WorldReadableFiles"})
    public static void initWebView(WebView mWebView) {
        WebSettings wSet = mWebView.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setSupportZoom(false);
        wSet.setBuiltInZoomControls(false);

        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        // setDisplayZoomControls only exists from API 11, so older devices skip this call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mWebView.getSettings().setDisplayZoomControls(true);
        }
        wSet.setDomStorageEnabled(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setAllowFileAccess(true);

        wSet.setAppCacheEnabled(true);

    }

    public static void destroyWebView(WebView webView) {
        // The view is removed from its parent before destroy. The cast assumes the parent is a
        // ViewGroup.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void showShare(Context context,String imgPath,String comment) {
        // Title, text and site name all come from the app_name_2 string resource. The dialog opens
        // in silent, classic-theme, dialog mode.
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(context.getString(R.string.app_name_2));
        oks.setText(context.getString(R.string.app_name_2));
        oks.setImagePath(imgPath);
        oks.setComment(comment);
        oks.setSite(context.getString(R.string.app_name_2));
        oks.setSiteUrl("http://share.example/index.php/home/Tip/sharelink");
        oks.show(context);
    }

    /**
     * Builds the client when the one passed in is null. The caller keeps the returned client and
     * starts and stops it.
     */
    public static LocationClient setBaiduLocaltion(Context context, LocationClient locationClient, BDLocationListener baiDuLocaltionListener) {
        // A client that is passed in is returned unchanged, so the listener and options are
        // applied only when the client is created. A different listener passed later is not
        // registered.
        if (locationClient == null) {
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(baiDuLocaltionListener);
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // Asks for a location update every 2000 ms, in bd09ll coordinates, with full address
            // details.
            option.setScanSpan(2000);
            locationClient.setLocOption(option);
        }
        return locationClient;
    }

    public static boolean checkBits(int status,int checkBit) {
        boolean isAble = false;
        // True only when every bit of checkBit is set in status. With status 0b1011, checkBit
        // 0b0011 gives true and 0b0110 gives false. A checkBit of 0 always gives true.
        if ((status & checkBit) == checkBit) {
            isAble = true;
        } else {
            isAble = false;
        }
        return isAble;
    }
}
