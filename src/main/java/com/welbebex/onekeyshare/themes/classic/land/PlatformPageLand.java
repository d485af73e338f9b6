/*
 * Landscape form of the classic platform page. onCreate requests landscape orientation before the
 * parent's onCreate runs. newAdapter hands the parent a landscape adapter built over the same
 * cells list, with this page as its owner.
 */
package com.welbebex.onekeyshare.themes.classic.land;

import com.welbebex.onekeyshare.OnekeyShareThemeImpl;
import com.welbebex.onekeyshare.themes.classic.PlatformPage;
import com.welbebex.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {

    public PlatformPageLand(OnekeyShareThemeImpl parent) {
        super(parent);
    }

    @Override
    public void onCreate() {
        requestLandscapeOrientation();  // 请求横版
        super.onCreate();
    }

    /**
     * 创建
     */
    @Override
    protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
        return new PlatformPageAdapterLand(this, cells);
    }
}
