/*
 * Reads the stored place name and coordinates from preferences, shows the name in a text view and
 * a marker at that point on the map, and centres the map there at street zoom. The Activity
 * forwards its onResume, onPause and onDestroy to the MapView so the map follows the screen's
 * lifecycle.
 */
package com.welbebex.ui.controllers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;

/**
 * MapActivity: the place where the umbrella was lost, as BaseApplication saved it on the
 * disconnect alert (app_string_lostplace and its bd09ll coordinates), shown with a marker on the
 * Baidu map. DropActivity opens it only when a place is stored.
 */

public class MapActivity extends BaseActivity {

    MapView mMapView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mMapView = (MapView) findViewById(R.id.map_mapview);
        findViewById(R.id.back_ibt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // An empty name is shown when nothing is stored.
        String place = preference.getString("app_string_lostplace", "");
        ((TextView) findViewById(R.id.map_place_tv)).setText(place);

        // Missing coordinates default to 0, which puts the marker at latitude 0, longitude 0.
        LatLng point = new LatLng(preference.getFloat("app_float_lostlatitude", 0f),
                preference.getFloat("app_float_lostlongitude", 0f));
        BaiduMap baiduMap = mMapView.getMap();
        // The marker's title is the same place name shown in the text view.
        baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker))
                .title(place));
        // Street level, centred on the marker.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 18f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is told before super.onDestroy, the reverse of onResume, where super runs
        // first.
        mMapView.onDestroy();
        super.onDestroy();
    }

    void back() {
        finish();
    }
}
