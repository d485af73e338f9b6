/*
 * Covers the weather screen reached from home. With a city saved under app_string_cityname, it
 * must request weather from ApiServer and fill today plus five forecast rows. Without one, it
 * shows the located-failed text and sends no weather request. The picker test checks the city
 * list's order, relocation through a simulated fix and PlaceGeocoder, and the picked city coming
 * back as a result that is saved and used as the push tag. Two more tests check LocationCode
 * lookups and that a JPush broadcast becomes a notification opening the weather screen.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.welbebex.biz.LocationCode;
import com.welbebex.stub.ApiServer;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.WeatherActivity;
import com.welbebex.ui.controllers.localtion.LocaltionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Weather of the stored city and the city picker, the weather push. */
public class WeatherTest extends TestSupport {

    /**
     * Robolectric gives each test a new application, so preferences written here start empty in
     * every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private WeatherActivity openWeather(String storedCity) {
        // null leaves the preference unset, which is the no-city case. commit, unlike apply, has
        // written it before the activity reads it.
        if (storedCity != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_string_cityname", storedCity).commit();
        }
        MainActivity home = startToHome();
        home.findViewById(R.id.main_weather).performClick();
        return next(home, WeatherActivity.class);
    }

    private List<String> weatherRequests() {
        List<String> found = new ArrayList<>();
        // The loop walks a copy of the recorded list, so requests added while it runs do not
        // disturb the iteration.
        for (String r : new ArrayList<>(ApiServer.start().requests)) {
            if (r.contains("/weather?")) {
                found.add(r);
            }
        }
        return found;
    }

    @Test
    public void storedCityWeatherFillsTodayAndFiveRows() {
        WeatherActivity weather = openWeather("北京");
        // row 1 is filled last
        waitFor(() -> text(weather, R.id.weather_week1_tv).length() > 0);
        assertTrue(weatherRequests().get(0).contains("Wea=101010100"));
        assertEquals("北京", text(weather, R.id.weather_location_tv));
        assertEquals("26℃", text(weather, R.id.weather_wendu_tv));
        assertEquals("晴", text(weather, R.id.weather_status_tv));
        // "15日星期二" gives day "15" and week "周二"; "高温 31℃" gives "31℃"
        LocalDate today = LocalDate.now();
        assertEquals(String.valueOf(today.getDayOfMonth()), text(weather, R.id.weather_time1_tv));
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.SIMPLIFIED_CHINESE).replace("星期", "周"),
                text(weather, R.id.weather_week1_tv));
        assertEquals("31℃", text(weather, R.id.weather_wendu1_high_tv));
        assertEquals("19℃", text(weather, R.id.weather_wendu1_low_tv));
        assertEquals("小雨", text(weather, R.id.weather_status3_tv));
        // Row 5 is four days ahead: on the 28th of a 30-day month it expects "2".
        assertEquals(String.valueOf(today.plusDays(4).getDayOfMonth()), text(weather, R.id.weather_time5_tv));
        assertEquals("30℃", text(weather, R.id.weather_wendu5_high_tv));
        assertEquals("19℃", text(weather, R.id.weather_wendu5_low_tv));
    }

    @Test
    public void noStoredCityShowsLocatedFailedAndSendsNoRequest() {
        // The count taken before opening is the baseline, so the check below only asks that this
        // screen added no weather request.
        int before = weatherRequests().size();
        WeatherActivity weather = openWeather(null);
        assertEquals(weather.getString(R.string.located_failed), text(weather, R.id.weather_location_tv));
        // the screen's care tip is fetched; the weather is not
        waitFor(() -> ApiServer.start().requests.stream().anyMatch(r -> r.contains("TC=tq")));
        assertEquals(before, weatherRequests().size());
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void pickerListsLocatedHotAndLettersAndReturnsPickedCity() {
        WeatherActivity weather = openWeather("北京");
        weather.findViewById(R.id.weather_location_tv).performClick();
        // peek leaves the start in place for next to take. The request intent is kept to hand the
        // picker's result back later.
        Intent request = shadowOf(weather).peekNextStartedActivityForResult().intent;
        LocaltionActivity picker = next(weather, LocaltionActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.localtion_city_lv);

        // no place known: the located row failed; headers are 定位, 热门, then A-Z each once
        assertEquals(picker.getString(R.string.located_failed), row(list, 0, R.id.item_city_name_tv));
        List<String> headers = new ArrayList<>();
        int guangzhou = -1;
        // Each row is built fresh with a null convertView. A header is any row whose letter view
        // is visible, collected in list order.
        for (int i = 0; i < list.getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if (r.findViewById(R.id.item_city_letter_tv).getVisibility() == View.VISIBLE) {
                headers.add(((TextView) r.findViewById(R.id.item_city_letter_tv)).getText().toString());
            }
            // Positions up to 10 are skipped so that a 广州 among the located or hot rows is not
            // taken; the lettered entry is wanted.
            if (i > 10 && "广州".equals(((TextView) r.findViewById(R.id.item_city_name_tv)).getText().toString())) {
                guangzhou = i;
            }
        }
        assertEquals("定位", headers.get(0));
        assertEquals("热门", headers.get(1));
        // Sorting a copy and comparing it with the original proves the order: [A, B, D] passes,
        // while [B, A] fails.
        List<String> letters = headers.subList(2, headers.size());
        List<String> sorted = new ArrayList<>(letters);
        Collections.sort(sorted);
        assertEquals(sorted, letters);
        assertTrue(letters.size() > 20 && letters.stream().allMatch(l -> l.matches("[A-Z]")));
        assertEquals("北京", row(list, 1, R.id.item_city_name_tv));

        // a place and its city become known: a tap on the failed row locates again
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location place = new Location(LocationManager.NETWORK_PROVIDER);
        place.setLatitude(31.23);
        place.setLongitude(121.47);
        place.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);
        list.performItemClick(null, 0, 0);
        // Right after the tap the row shows localtion_locating; the answer arrives only once the
        // looper runs.
        assertEquals(picker.getString(R.string.localtion_locating), row(list, 0, R.id.item_city_name_tv));
        shadowOf(Looper.getMainLooper()).idle();
        // PlaceGeocoder gives the locality 上海市 and the row shows 上海, so the located name is shown
        // without the 市 suffix.
        assertEquals("上海", row(list, 0, R.id.item_city_name_tv));

        // 广州, listed under G, is picked; the weather screen stores it and loads its weather
        assertTrue(guangzhou > 0);
        list.performItemClick(null, guangzhou, guangzhou);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The two activities were built separately, so the picker's result intent is delivered to
        // the weather screen by hand, together with the saved request.
        shadowOf(weather).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("广州", text(weather, R.id.weather_location_tv));
        // The picked name must have been saved under the same key that openWeather writes.
        assertEquals("广州", weather.preference.getString("app_string_cityname", ""));
        // pushes now follow the picked city, by name as at the start
        assertEquals(Collections.singleton("广州"), JPushInterface.tags);
        // The wait ends when the current temperature changes from 北京's 26℃ to 30℃, showing the new
        // city's answer has arrived.
        waitFor(() -> "30℃".equals(text(weather, R.id.weather_wendu_tv)));
    }

    @Test
    public void cityNamesFindTheirOwnProvincesCodes() {
        // 亳州 in Anhui (10122...), 甘南 in Gansu (10116..., as 兰州 101160101)
        assertEquals("101220901", LocationCode.CITY_CODE.get("亳州"));
        // For 甘南 only the province prefix is checked, not a full code.
        assertTrue(LocationCode.CITY_CODE.get("甘南").startsWith("10116"));
    }

    /**
     * Reads one text field from a freshly built row at that position, so it reflects the adapter's
     * current data rather than a row on screen.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessagePostsNotificationOpeningWeather() {
        // The broadcast has the shape JPush sends: its action, a category of the app's package,
        // and title and alert extras.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "北京")
                .putExtra(JPushInterface.EXTRA_ALERT, "有雨，出门记得带伞");
        // Only receivers holding the app's own JPUSH_MESSAGE permission get this broadcast.
        app.sendBroadcast(push, Manifest.permission.JPUSH_MESSAGE);
        // Idling the looper delivers the broadcast to the registered receiver, which posts the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("北京", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("有雨，出门记得带伞", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WeatherActivity.class.getName(), opens.getComponent().getClassName());
        // isBroadcast being false shows the content intent starts an activity directly rather than
        // going through a receiver.
        assertFalse(shadowOf(n.contentIntent).isBroadcast());
    }
}
