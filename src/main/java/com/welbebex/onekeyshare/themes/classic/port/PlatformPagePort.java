/*
 * Portrait form of the classic platform page. onCreate requests portrait orientation before the
 * parent's onCreate runs. newAdapter hands the parent a portrait adapter built over the same cells
 * list, with this page as its owner.
 */
package com.welbebex.onekeyshare.themes.classic.port;

import com.welbebex.onekeyshare.OnekeyShareThemeImpl;
import com.welbebex.onekeyshare.themes.classic.PlatformPage;
import com.welbebex.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

    public PlatformPagePort(OnekeyShareThemeImpl parent) {
        super(parent);
    }

    @Override
    public void onCreate() {
        requestPortraitOrientation(); // 请求竖版
        super.onCreate();
    }

    /**
     * 创建
     */
    @Override
    protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
        return new PlatformPageAdapterPort(this, cells);
    }
}
