package com.welbebex.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 分享回调
 */
public interface ShareContentCustomizeCallback {
    /** 分享回调 */
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
