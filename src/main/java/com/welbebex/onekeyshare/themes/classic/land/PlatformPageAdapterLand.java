/*
 * Adapter for the landscape grid: six cells per row, so each cell's height is one sixth of the
 * screen width.
 */
package com.welbebex.onekeyshare.themes.classic.land;

import com.welbebex.onekeyshare.themes.classic.PlatformPage;
import com.welbebex.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横版平台页的格子：每行6格
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getLineSize() {
        return 6;
    }
}
