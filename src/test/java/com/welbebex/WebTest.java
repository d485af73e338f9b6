/*
 * Follows screens that load pages or maps. With language preference 1, the mall and user-guide
 * pages must show English titles and the expected URLs, and the mall's progress layout must hide
 * once loading reaches 100. The lost-place flow must ignore a tap while no place is saved. With a
 * place and coordinates saved in preferences, it must open MapActivity with one centered marker.
 * The care knowledge tests go from the types grid to the list to the detail page, whose URL
 * carries the item's id. click and openSettings come from SettingsTest.
 */
package com.welbebex;

import static com.welbebex.SettingsTest.click;
import static com.welbebex.SettingsTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.welbebex.model.CareListItem;
import com.welbebex.ui.controllers.CareDetailActivity;
import com.welbebex.ui.controllers.CareListActivity;
import com.welbebex.ui.controllers.DropActivity;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.MapActivity;
import com.welbebex.ui.controllers.SettingActivity;
import com.welbebex.ui.controllers.WebActivity;
import com.welbebex.ui.controllers.WisdomActivity;
import com.welbebex.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Web pages, the lost place's map, care knowledge. */
public class WebTest extends TestSupport {

    /**
     * Writes the same preferences the app reads, so values set before a screen opens are what that
     * screen sees.
     */
    private final PreferenceUtils prefs = new PreferenceUtils(RuntimeEnvironment.getApplication());

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void mallAndGuideOpenTheirPagesWithTitles() {
        // Language 1 gives the English titles checked below and LC=en in the guide's URL.
        prefs.commitInt("setting_int_language", 1);
        MainActivity home = startToHome();
        click(home, R.id.main_mall);
        WebActivity mall = next(home, WebActivity.class);
        assertEquals("Suncity Mall", text(mall.findViewById(R.id.web_title)));
        WebView view = (WebView) mall.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        assertEquals("https://mall.example/", web.getLastLoadedUrl());
        View progress = mall.findViewById(R.id.web_progressBar_layout);
        // The chrome client the activity registered is called directly. 40 leaves the progress
        // layout visible and 100 hides it, since ShadowWebView loads no real page.
        web.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, progress.getVisibility());
        click(mall, R.id.back_ibt);
        assertTrue(mall.isFinishing());

        SettingActivity setting = openSettings();
        click(setting, R.id.setting_quite_tv);
        WebActivity guide = next(setting, WebActivity.class);
        assertEquals("User guide", text(guide.findViewById(R.id.web_title)));
        assertEquals("http://server.example/index.php/home/Tip/getkszn?LC=en",
                shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void lostPlaceOpensItsMapWithAMarker() {
        MainActivity home = startToHome();
        click(home, R.id.main_drop);
        DropActivity drop = next(home, DropActivity.class);
        click(drop, R.id.drop_location_ll);
        // null means nothing was started: the tap does nothing while app_string_lostplace is
        // unset.
        assertNull(shadowOf(drop).getNextStartedActivity());

        // as BaseApplication stores the place where the umbrella was left
        prefs.commitString("app_string_lostplace", "人民路");
        prefs.commitFloat("app_float_lostlatitude", 31.23f);
        prefs.commitFloat("app_float_lostlongitude", 121.47f);
        // A new DropActivity is opened so that a fresh screen reads the saved place.
        drop.finish();
        click(home, R.id.main_drop);
        drop = next(home, DropActivity.class);
        assertEquals("人民路", text(drop.findViewById(R.id.drop_location_tv)));
        click(drop, R.id.drop_location_ll);
        MapActivity map = next(drop, MapActivity.class);
        assertEquals("人民路", text(map.findViewById(R.id.map_place_tv)));
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_mapview)).getMap();
        // The marker is taken as the map's first overlay; a map with no overlays fails here with
        // an index error.
        Marker marker = (Marker) baiduMap.getOverlays().get(0);
        // A tolerance is needed because the float widens to a double: 31.23f becomes about
        // 31.2299995422.
        assertEquals(31.23f, marker.getPosition().latitude, 1e-5);
        assertEquals(121.47f, marker.getPosition().longitude, 1e-5);
        assertEquals("人民路", marker.getTitle());
        // A camera target equal to the marker position means the map is centered on the place.
        assertEquals(marker.getPosition(), baiduMap.getMapStatus().target);
    }

    @Test
    public void careKnowledgeGoesFromTypesToListToDetail() {
        SettingActivity setting = openSettings();
        click(setting, R.id.setting_wisdom_tv);
        WisdomActivity wisdom = next(setting, WisdomActivity.class);
        GridView grid = (GridView) wisdom.findViewById(R.id.wisdom_content_gv);
        // The types grid gets its adapter only after the server answers, so waitFor polls for it.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 1, 温度, is the type whose click must pass the code wd to the list screen.
        assertEquals("温度", text(grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_wisdom_name_tv)));
        grid.performItemClick(null, 1, 1);
        CareListActivity list = next(wisdom, CareListActivity.class);
        assertEquals("wd", list.getIntent().getStringExtra(CareListActivity.INTENT_CARELIST_STRING_TC));

        ListView rows = (ListView) list.findViewById(R.id.carelist_listview);
        waitFor(() -> rows.getAdapter() != null);
        // The first item's id is read from the adapter so the expected detail URL can be built
        // from it.
        CareListItem first = (CareListItem) rows.getAdapter().getItem(0);
        rows.performItemClick(null, 0, 0);
        CareDetailActivity detail = next(list, CareDetailActivity.class);
        assertEquals("http://care-api.example/index.php/home/Tip/getid?TId=" + first.id,
                shadowOf((WebView) detail.findViewById(R.id.caredetail_wv)).getLastLoadedUrl());
    }

    @Test
    public void careTipMoreOpensItsDetail() {
        MainActivity home = startToHome();
        click(home, R.id.main_drop);
        DropActivity drop = next(home, DropActivity.class);
        View content = drop.findViewById(R.id.caretip_content_tv);
        // Waiting for the tip text means the tip, and the id its more link puts in the URL, has
        // loaded.
        waitFor(() -> text(content).length() > 0);
        click(drop, R.id.caretip_more_tv);
        CareDetailActivity detail = next(drop, CareDetailActivity.class);
        String url = shadowOf((WebView) detail.findViewById(R.id.caredetail_wv)).getLastLoadedUrl();
        // Any numeric TId is accepted, since which tip the server returns is not fixed by the
        // test.
        assertTrue(url, url.matches("http://care-api\\.example/index\\.php/home/Tip/getid\\?TId=\\d+"));
    }
}
