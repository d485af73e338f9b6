/*
 * Builds a city list for picking, runs one Baidu location fix, and returns the chosen city name to
 * the caller. getCities makes the rows and CityAdapter draws them. The location listener feeds its
 * result into the adapter's row 0 through updateLocateState. The click listener reads that state
 * back from the adapter, so a tap on row 0 acts only once a fix has succeeded or failed. Every
 * pick goes through pick(), which sets the result and finishes.
 */
package com.welbebex.ui.controllers.localtion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welbebex.R;
import com.welbebex.biz.LocationCode;
import com.welbebex.model.LocateState;
import com.welbebex.ui.controllers.base.BaseActivity;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市: the located city on top (pinyin "0"), the hot cities (pinyin "1"), then every city of
 * LocationCode.CITY_CODE by its pinyin; CityAdapter puts a PinyinUtils.getFirstLetter header over
 * each group. A tap on a city finishes with RESULT_OK and the city's name under
 * "intent_key_picked_city", which WeatherActivity reads.
 */
public class LocaltionActivity extends BaseActivity {
    public static final String INTENT_KEY_PICKED_CITY = "intent_key_picked_city";
    /** Shown under the "热门" header; each is a CITY_CODE key. */
    private static final String[] HOT_CITIES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "天津", "武汉", "重庆"};

    private CityAdapter adapter;
    private LocationClient locationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localtion);
        ListView listView = (ListView) findViewById(R.id.localtion_city_lv);
        // The adapter must exist before locate() runs, since both locate() and the listener write
        // into it.
        adapter = new CityAdapter(this, getCities());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the located row; a tap there while still LOCATING matches neither
                // state below and is ignored.
                if (position == 0) {
                    // The located row picks only a found city; after a failure a tap locates again.
                    if (adapter.getLocateState() == LocateState.SUCCESS) {
                        pick(adapter.getLocatedCity());
                    } else if (adapter.getLocateState() == LocateState.FAILED) {
                        locate();
                    }
                } else {
                    // Every other row, hot cities included, returns the City's name as listed.
                    pick(adapter.getItem(position).name);
                }
            }
        });
        findViewById(R.id.localtion_back_ibt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The application context keeps the long-lived client from holding on to this activity.
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A span of 2000 ms asks for a fix every 2 s, but the listener stops the client on the
        // first answer, so each locate() yields one fix.
        option.setScanSpan(2000);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping first ends the repeating fixes, so a retry needs locate() to start the
                // client again.
                locationClient.stop();
                // A null location, or one without a city, counts as a failure, which makes a tap
                // on row 0 locate again.
                String city = location == null ? null : location.getCity();
                if (TextUtils.isEmpty(city)) {
                    adapter.updateLocateState(LocateState.FAILED, null);
                    return;
                }
                // "北京市" is listed as "北京", as BaseApplication stores it.
                if (city.length() > 1 && city.endsWith("市")) {
                    // Example: "深圳市" (length 3) becomes "深圳"; a lone "市" is kept, so the name
                    // never becomes empty.
                    city = city.substring(0, city.length() - 1);
                }
                adapter.updateLocateState(LocateState.SUCCESS, city);
            }
        });
        locate();
    }

    private void locate() {
        // Row 0 goes back to the locating text before the client starts, so a retry shows progress
        // and ignores taps until the answer comes.
        adapter.updateLocateState(LocateState.LOCATING, null);
        locationClient.start();
    }

    private void pick(String city) {
        // The caller gets RESULT_OK with the name under INTENT_KEY_PICKED_CITY; the back button
        // finishes with no result set.
        Intent data = new Intent();
        data.putExtra(INTENT_KEY_PICKED_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the client so no fix arrives after the screen is gone.
        locationClient.stop();
        super.onDestroy();
    }

    /** The located row, the hot cities, then the CITY_CODE cities in pinyin order. */
    private List<City> getCities() {
        // CITY_CODE keys become rows with their pinyin, sorted by String.compareTo. For lowercase
        // pinyin that order is alphabetical. A name left in Chinese by toPinyin's fallback sorts
        // after all ASCII pinyin.
        List<City> cities = new ArrayList<>();
        for (String name : LocationCode.CITY_CODE.keySet()) {
            cities.add(new City(name, toPinyin(name)));
        }
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        // The located and hot rows go in front only after sorting, so their keys "0" and "1" never
        // mix into the alphabetical part. Hot cities are CITY_CODE keys too, so they appear again
        // under their letters.
        List<City> hot = new ArrayList<>();
        // Index 0 must be this placeholder: the adapter and the click listener both treat position
        // 0 as the located row, and its empty name is never shown.
        hot.add(new City("", "0"));
        for (String name : HOT_CITIES) {
            hot.add(new City(name, "1"));
        }
        cities.addAll(0, hot);
        return cities;
    }

    /** The pinyin of a city name, without tones; pinyin4j's word list decides the readings of words it knows. */
    private static String toPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            // The empty separator joins the syllables, so "北京" gives "beijing"; the final true
            // keeps characters that pinyin4j cannot convert.
            return PinyinHelper.toHanYuPinyinString(name, format, "", true);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the Chinese name itself becomes the sort and header key.
            return name;
        }
    }

    /**
     * One row: the name that is shown and returned, and the key used for sorting and headers.
     */
    static class City {
        final String name;
        final String pinyin;

        City(String name, String pinyin) {
            this.name = name;
            this.pinyin = pinyin;
        }
    }
}
