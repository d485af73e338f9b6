/*
 * Drives the share flow from the home screen. A click on the share icon must write a PNG of the
 * whole window into the cache directory and open a dialog with a platform grid. The grid's adapter
 * class must match the configured orientation, and the screen orientation is locked while the
 * dialog shows. Picking the WeChat cell must then close the dialog, unlock the orientation, show
 * the completed toast and leave exactly one ShareSDK log line. That line carries the title, text,
 * image path, image byte count and site link. The recursive find helper locates the grid and the
 * cell labels inside view trees.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.welbebex.onekeyshare.themes.classic.land.PlatformPageAdapterLand;
import com.welbebex.onekeyshare.themes.classic.port.PlatformPageAdapterPort;
import com.welbebex.ui.controllers.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** A share button takes a screenshot and shows the classic platform page; a platform shares through the stand-in. */
public class ShareTest extends TestSupport {

    @Test
    public void shareButtonShotsScreenAndSharesToPickedPlatform() {
        MainActivity home = startToHome();
        home.findViewById(R.id.main_share_iv).performClick();

        File png = new File(home.getCacheDir(), "share_screen.png");
        // decodeFile reads the file the click wrote; matching its size with the decor view shows
        // the shot covers the whole window. If no file was written, the null bitmap fails at
        // getWidth with a NullPointerException rather than an assertion.
        Bitmap shot = BitmapFactory.decodeFile(png.getPath());
        assertEquals(home.getWindow().getDecorView().getWidth(), shot.getWidth());
        assertEquals(home.getWindow().getDecorView().getHeight(), shot.getHeight());

        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        // find walks depth-first and returns the first GridView, so another grid placed earlier in
        // the dialog's tree would be taken instead.
        GridView grid = find(page.getWindow().getDecorView(), GridView.class);
        assertTrue(grid.getAdapter() instanceof PlatformPageAdapterPort);
        // Four platforms are expected in portrait; the landscape test checks six columns instead.
        assertEquals(4, grid.getAdapter().getCount());
        // the page keeps the screen in its orientation while it is up
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());

        // Stays -1 when no cell's label matches ssdk_wechat, which leaves the click below with no
        // WeChat cell to reach and the log assertions failing.
        int wechat = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh cell for each position, so the
            // label is read from a new view rather than one on screen.
            TextView label = find(grid.getAdapter().getView(i, null, grid), TextView.class);
            if (home.getString(R.string.ssdk_wechat).equals(label.getText().toString())) {
                wechat = i;
            }
        }
        // Clearing the log first makes the one-entry count below cover only this share.
        ShadowLog.clear();
        grid.performItemClick(null, wechat, wechat);
        // The toast may be posted to the main looper after the share, so waitFor idles the looper
        // until one appears.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertFalse(page.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
        assertEquals(home.getString(R.string.share_completed), ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareSDK");
        assertEquals(1, shared.size());
        String post = shared.get(0).msg;
        // Platform.share logs the name followed by " (web auth)" when SSOSetting(true) was called,
        // so this prefix shows WeChat was shared with SSO turned off.
        assertTrue(post, post.startsWith("Wechat (web auth)"));
        assertTrue(post, post.contains("title=" + home.getString(R.string.app_name_2)));
        assertTrue(post, post.contains("text=" + home.getString(R.string.app_name_2)));
        assertTrue(post, post.contains("imagePath=" + png.getAbsolutePath()));
        // imageSize is the byte count Platform.share read from the file, so it must equal the
        // file's length on disk.
        assertTrue(post, post.contains("imageSize=" + png.length()));
        assertTrue(post, post.contains("siteUrl=http://share.example/index.php/home/Tip/sharelink"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsLandPage() {
        // With the land qualifier, the same click must choose the land adapter and lock the screen
        // to landscape.
        MainActivity home = startToHome();
        home.findViewById(R.id.main_share_iv).performClick();

        GridView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        assertTrue(grid.getAdapter() instanceof PlatformPageAdapterLand);
        // The looper is idled before the column count is read, so work the page posts has run by
        // then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, grid.getNumColumns());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
    }

    /**
     * Depth-first search: returns the view itself if it has the type, else the first match among
     * descendants in child order. It returns null when there is none, and callers dereference the
     * result at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
