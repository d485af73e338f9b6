/*
 * Builds the grid of share targets and shows it as a Dialog over the current screen. onCreate
 * lists every platform the share SDK reports, then the custom logos, and gives that one list to
 * the adapter the subclass creates, so a grid position is also an index into the list. A tap first
 * dismisses the dialog, then either runs the logo's own click listener or asks the implementation
 * to share to that platform. While the dialog shows, an Activity context is held to the
 * orientation the subclass requested, and the previous request is restored on dismissal.
 */
package com.welbebex.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbebex.R;
import com.welbebex.onekeyshare.CustomerLogo;
import com.welbebex.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Collections;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 经典主题的平台页：平台和自定义图标排成九宫格，显示在当前界面之上
 */
public abstract class PlatformPage {
    private final OnekeyShareThemeImpl impl;
    /**
     * Portrait unless a subclass calls requestLandscapeOrientation before onCreate reads this
     * value.
     */
    private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Created in onCreate; the cancel button and the cell clicks depend on it being set there.
     */
    private Dialog dialog;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public Context getContext() {
        return impl.getContext();
    }

    /** 请求竖版 */
    protected void requestPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** 请求横版 */
    protected void requestLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public void onCreate() {
        Context context = getContext();
        final ArrayList<Object> cells = new ArrayList<Object>();
        // Platforms come first and custom logos after, so a logo's position is the platform count
        // plus its index among the logos.
        Collections.addAll(cells, ShareSDK.getPlatformList());
        if (impl.getCustomerLogos() != null) {
            cells.addAll(impl.getCustomerLogos());
        }
        PlatformPageAdapter adapter = newAdapter(cells);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.share_to);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        GridView grid = new GridView(context);
        // The column count equals the adapter's line size, which is also the divisor for the cell
        // size, so each row spans the screen width.
        grid.setNumColumns(adapter.getLineSize());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(cells.get(position), view);
            }
        });
        content.addView(grid);
        Button cancel = new Button(context);
        cancel.setText(R.string.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        if (!impl.isDialogMode()) {
            // 不是对话框模式时贴在屏幕底部，占满宽度
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 平台页显示期间界面保持所请求的方向，关闭后恢复
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Saved before the change so that the dismiss listener can restore whatever the
            // Activity had requested.
            final int previous = activity.getRequestedOrientation();
            activity.setRequestedOrientation(requestedOrientation);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    activity.setRequestedOrientation(previous);
                }
            });
        }
        dialog.show();
    }

    private void onCellClick(Object cell, View view) {
        // The dialog is dismissed first, which also restores the orientation, before the logo
        // listener or the share runs.
        dialog.dismiss();
        if (cell instanceof CustomerLogo) {
            ((CustomerLogo) cell).listener.onClick(view);
        } else {
            // Any cell that is not a CustomerLogo came from getPlatformList, so it is a Platform.
            impl.shareSilently((Platform) cell);
        }
    }

    /**
     * 创建
     */
    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
