/*
 * Receives the settings gathered by OnekeyShare, opens the platform page that matches the screen
 * orientation, and shares to the platform the user picks. The page calls back into shareSilently,
 * which turns the stored map into share parameters, applies the customize callback and the SSO
 * flag, and registers this object as the result listener. Results arrive in onComplete or onError
 * and are shown as short toasts on the main thread. show must run before any share, because it
 * stores the Context that the toasts use.
 */
package com.welbebex.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welbebex.R;
import com.welbebex.onekeyshare.themes.classic.land.PlatformPageLand;
import com.welbebex.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 经典主题的实现：按屏幕方向显示竖版或横版平台页，分享所选平台并提示结果
 */
public class OnekeyShareThemeImpl implements PlatformActionListener {
    private HashMap<String, Object> shareParamsMap;
    private boolean silent;
    private boolean dialogMode;
    private boolean disableSSO;
    private ArrayList<CustomerLogo> customerLogos;
    private ShareContentCustomizeCallback customizeCallback;
    /**
     * Set only in show. toast reads it later, possibly after the page has closed.
     */
    private Context context;

    public void setShareParamsMap(HashMap<String, Object> shareParamsMap) {
        this.shareParamsMap = shareParamsMap;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public boolean isDialogMode() {
        return dialogMode;
    }

    public void setDisableSSO(boolean disableSSO) {
        this.disableSSO = disableSSO;
    }

    public void setCustomerLogos(ArrayList<CustomerLogo> customerLogos) {
        this.customerLogos = customerLogos;
    }

    public ArrayList<CustomerLogo> getCustomerLogos() {
        return customerLogos;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void show(Context context) {
        this.context = context;
        // Only landscape picks the landscape page; portrait and undefined orientations both fall
        // to the portrait page.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            new PlatformPageLand(this).onCreate();
        } else {
            new PlatformPagePort(this).onCreate();
        }
    }

    public Context getContext() {
        return context;
    }

    /** 直接分享到所选平台 */
    public void shareSilently(Platform platform) {
        // The parameters come from the whole map, so every key set on OnekeyShare goes to every
        // platform unless the callback below changes it.
        Platform.ShareParams sp = new Platform.ShareParams(shareParamsMap);
        if (!silent) {
            toast(R.string.share_sharing);
        }
        // The callback edits sp, which is the object sent below, so it can adjust the content for
        // this one platform.
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, sp);
        }
        if (disableSSO) {
            platform.SSOSetting(true);
        }
        // The listener is registered before share so that onComplete and onError receive this
        // share's result.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        toast(R.string.share_completed);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        toast(R.string.share_failed);
    }

    // 分享结果可能在别的线程回调，提示放到主线程
    private void toast(final int resId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
