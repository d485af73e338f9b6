/*
 * Checks the app's start path. LaunchActivity must register a Bluetooth LE scan callback. Once its
 * banner item has arrived, a tap on the banner must open a WebActivity followed by MainActivity.
 * The home screen must show the no-Bluetooth tip and resolve its themed background. It must show
 * the update notes dialog only on the first start and need two back presses to finish every
 * activity. printTexts dumps the visible texts of the home view tree to standard output.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbebex.ui.controllers.LaunchActivity;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.WebActivity;
import com.welbebex.ui.controllers.base.AppManager;
import com.welbebex.utils.ResUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher fetches the start banner, the umbrella scan begins, home opens (also the README's start command); home. */
public class StartTest extends TestSupport {

    @Test
    public void launcherShowsBannerScansAndOpensHome() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        // A non-empty list of LE scan callbacks on the shadow adapter shows the scan was started
        // during setup.
        assertFalse(shadowOf(manager.getAdapter()).getLeScanCallbacks().isEmpty());

        // a tap on the banner does something only once the banner item has come from the server
        final View banner = launch.findViewById(R.id.launch_ad_iv);
        // performClick returns true only when a click listener is set, and isFinishing confirms
        // the tap acted. waitFor repeats the tap, idling the looper in between, until both hold.
        waitFor(() -> banner.performClick() && launch.isFinishing());
        // Started intents come off the queue in the order the launcher started them: the web page
        // first, then home.
        Intent web = shadowOf(launch).getNextStartedActivity();
        Intent home = shadowOf(launch).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("intent_string_url").startsWith("http"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void startsToHomeScreen() {
        MainActivity home = startToHome();
        TextView tip = (TextView) home.findViewById(R.id.main_tip_tv);
        assertEquals(home.getString(R.string.bluetooth_not_found), tip.getText().toString());
        // The printout asserts nothing; it only lists the visible TextView texts for reading in
        // the test output.
        System.out.println("Home screen texts:");
        printTexts(home.getWindow().getDecorView());
    }

    @Test
    public void homeShowsNotesOnceThemedBackgroundAndExitsOnSecondBack() {
        MainActivity home = startToHome();
        // startToHome opened home for the first time, so the notes dialog must be the latest
        // alert.
        AlertDialog notes = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新信息", shadowOf(notes).getTitle().toString());
        assertEquals(R.drawable.bg_two, ResUtils.getThemeResourceId(home, R.attr.main_bg));

        // Resetting the shadow's dialog record makes the null check below reflect only the second
        // MainActivity, which must not show the notes again.
        ShadowAlertDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The first back press only shows the confirm toast. The second press right after it
        // finishes every screen, including the first home instance, and AppManager then holds no
        // current activity.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing() && again.isFinishing());
        assertNull(AppManager.getAppManager().currentActivity());
    }

    /**
     * Walks depth-first. A TextView prints only when it is itself visible, but a group's
     * visibility is never checked, so a visible text inside a hidden group is still printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
