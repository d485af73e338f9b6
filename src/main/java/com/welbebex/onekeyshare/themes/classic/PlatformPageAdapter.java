/*
 * Supplies one grid cell for each entry in the shared cells list, sized from the screen width and
 * the subclass's line size. A custom logo's cell shows its bitmap at half the cell size above its
 * label. A platform's cell shows only a text label looked up in the app's string resources.
 * Subclasses only choose how many cells fill a row.
 */
package com.welbebex.onekeyshare.themes.classic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbebex.onekeyshare.CustomerLogo;

import java.util.ArrayList;
import java.util.Locale;

import cn.sharesdk.framework.Platform;

/**
 * 平台页的格子：每个平台或自定义图标一格，每行的格数由横竖版决定
 */
public abstract class PlatformPageAdapter extends BaseAdapter {
    private final PlatformPage page;
    private final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    /** 每行的格数 */
    public abstract int getLineSize();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = page.getContext();
        // Each cell's height is the screen width divided by the line size. On a 1080-pixel-wide
        // screen with 4 cells per row, cells are 270 tall and a logo is 135 by 135. Integer
        // division drops any remainder.
        int cellSize = context.getResources().getDisplayMetrics().widthPixels / getLineSize();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        Object item = cells.get(position);
        if (item instanceof CustomerLogo) {
            CustomerLogo logo = (CustomerLogo) item;
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(logo.logo);
            cell.addView(icon, new LinearLayout.LayoutParams(cellSize / 2, cellSize / 2));
            label.setText(logo.label);
        } else {
            // Every cell that is not a logo is treated as a Platform.
            label.setText(getLabel(context, (Platform) item));
        }
        cell.addView(label);
        return cell;
    }

    // 平台名称取字符串 ssdk_<平台名>，没有时用平台名
    private static String getLabel(Context context, Platform platform) {
        String name = platform.getName();
        // The name is lower-cased with a fixed locale so the key does not change with the device
        // language. A platform named Foo looks up the string ssdk_foo.
        int id = context.getResources().getIdentifier("ssdk_" + name.toLowerCase(Locale.US), "string",
                context.getPackageName());
        // getIdentifier returns 0 when no such string exists, and then the raw platform name is
        // shown.
        return id == 0 ? name : context.getString(id);
    }
}
