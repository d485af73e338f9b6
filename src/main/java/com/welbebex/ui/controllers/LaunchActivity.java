/*
 * Shows the launch screen for a fixed time, then starts MainActivity and closes itself. At the
 * same time it fetches the ad data as JSON. If a banner path comes back, the image loads into the
 * view, and a tap on it opens the ad link in WebActivity above MainActivity. Both the timer and
 * the tap start MainActivity, so the tap removes the pending runnable to make sure MainActivity is
 * started only once.
 */
package com.welbebex.ui.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.welbebex.R;
import com.welbebex.biz.Constants;
import com.welbebex.model.ADItem;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

/**
 * 启动页：显示广告图，点击打开广告链接；稍等后进入首页。
 * As a BaseActivity its arrival makes BaseApplication start the umbrella scan.
 */
public class LaunchActivity extends BaseActivity {
    /**
     * Two seconds counted from onCreate, whether or not the ad has loaded.
     */
    private static final long SHOW_MILLIS = 2000;

    private ImageView adImageView;
    private ADItem adItem;
    /**
     * Created on the UI thread, so openMain runs there.
     */
    private final Handler handler = new Handler();

    private final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            startActivity(MainActivity.class);
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        adImageView = (ImageView) findViewById(R.id.launch_ad_iv);
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });

        HttpUtils.getInstance().get(Constants.AD_URL, new ResultCallBack<String>() {
            @Override
            public void succeed(String s) {
                try {
                    // A malformed body makes Gson throw, which is caught below and leaves adItem
                    // unusable for a tap. The banner value is a path that gets joined to
                    // Constants.DOMAIN.
                    adItem = new Gson().fromJson(s, ADItem.class);
                    if (adItem != null && !TextUtils.isEmpty(adItem.banner)) {
                        ImageUtils.loadImage(adImageView, Constants.DOMAIN + adItem.banner, getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        handler.postDelayed(openMain, SHOW_MILLIS);
    }

    /** 点击广告：首页在下，广告页在上，返回后回到首页 **/
    private void openAd() {
        // A tap before the ad data arrive, or on an ad with no link, does nothing, and the timer
        // keeps running.
        if (adItem == null || TextUtils.isEmpty(adItem.link)) {
            return;
        }
        handler.removeCallbacks(openMain);
        startActivity(MainActivity.class);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_int_res_title", R.string.app_name);
        intent.putExtra("intent_string_url", adItem.link);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable keeps a closed screen from starting MainActivity later, for
        // example after the user presses back.
        handler.removeCallbacks(openMain);
        super.onDestroy();
    }
}
