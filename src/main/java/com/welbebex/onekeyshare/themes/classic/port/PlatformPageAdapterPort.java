/*
 * Adapter for the portrait grid: four cells per row, so each cell's height is a quarter of the
 * screen width.
 */
package com.welbebex.onekeyshare.themes.classic.port;

import com.welbebex.onekeyshare.themes.classic.PlatformPage;
import com.welbebex.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖版平台页的格子：每行4格
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getLineSize() {
        return 4;
    }
}
