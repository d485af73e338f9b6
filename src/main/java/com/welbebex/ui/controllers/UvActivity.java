/*
 * Shows ultraviolet readings from a bluetooth device on a dashboard. onCreate sets the title, adds
 * a care-tip fragment and registers state and data listeners with the application, and onDestroy
 * unregisters them. A tap on the outside area, when connected, marks an outside read and requests
 * data. A tap on the inside area works only after such an outside tap. Each incoming uv value goes
 * to the dashboard's outside or inside value depending on which tap came last.
 */
package com.welbebex.ui.controllers;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.ui.views.DashboardView;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.LogUtils;
import com.welbebex.utils.TipUtils;
import com.welbebex.utils.UIUtils;

/**
 * 太阳模块
 */
public class UvActivity extends BaseActivity {

    @BindView(R.id.uv_outside_tv)
    TextView outSideTextView;
    @BindView(R.id.uv_inside_tv)
    TextView inSideTextView;
    @BindView(R.id.uv_guide_tv)
    TextView guideTextView;
    @BindView(R.id.uv_title_tv)
    TextView mTitle;

    /**
     * Outside and inside reads are allowed only when this is CONNECT_SUCCESS or CONNECT_004; any
     * other value, including the initial 0 before the listener reports, shows the bluetooth_fail
     * toast.
     */
    private int bluetoothState;
    private boolean isCurClick = false;//当前点击,isCurClick==true表示当前点外面，否则在里面
    private boolean isClickOut = false;//isClickOut==true表示点了外面按钮，那么里面的按钮才能操作。否则给个提示要点外面

    /**
     * Looked up by hand in onCreate rather than bound, so it stays null until onCreate runs.
     */
    DashboardView dashboardView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uv);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // A missing or empty saved city name falls back to the tab_uv string.
        String name = preference.getString("app_string_cityname", "");
        if (!TextUtils.isEmpty(name)) {
            mTitle.setText(name);
        } else {
            mTitle.setText(getString(R.string.tab_uv));
        }

        dashboardView = (DashboardView) findViewById(R.id.uv_dashboard_view);

        CareTipFragment careTipFragment = new CareTipFragment();
        Bundle bundle = new Bundle();
        // The fragment gets "zwx" under intent_string_type. commitAllowingStateLoss lets the
        // replace go through without throwing even after state has been saved.
        bundle.putString("intent_string_type", "zwx");
        careTipFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.uv_caretip_fl, careTipFragment).commitAllowingStateLoss();


        // These listener fields are the same instances passed to unregister in onDestroy, so
        // registration and removal match.
        getBaseApplication().registerBluetoothStateListenner(onBluetoothStateListenner);
        getBaseApplication().registerBluetoothDataListenner(onBluetoothDataListenner);

        guideTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        guideTextView.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * 监听蓝牙连接状态
     */
    BaseApplication.OnBluetoothStateListenner onBluetoothStateListenner = new BaseApplication.OnBluetoothStateListenner() {
        @Override
        public void changeState(int state) {
            // Only records the state; it is checked later on each outside or inside tap.
            bluetoothState = state;
        }
    };

    /**
     * 监听蓝牙返回数据
     */
    BaseApplication.OnBluetoothDataListenner onBluetoothDataListenner = new BaseApplication.OnBluetoothDataListenner() {
        @Override
        public void data(int uv, float temperaturedata, int powerdata) {
            LogUtils.i("uvdata:" + uv);
            // isCurClick is true after the latest accepted tap was outside and false after an
            // inside one. An outside reading also calls writeUUID01(false) before the value is
            // shown.
            if (isCurClick) {
                getBaseApplication().writeUUID01(false);
                dashboardView.setOutsideValue((uv));
            } else {
                dashboardView.setInsideValue(uv);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the same instances stops callbacks from reaching this finished activity's
        // views.
        getBaseApplication().unregisterBluetoothStateListenner(onBluetoothStateListenner);
        getBaseApplication().unregisterBluetoothDataListenner(onBluetoothDataListenner);
    }


    @OnClick(R.id.uv_guide_tv)
    void guide(){
        int language = preference.getInt("setting_int_language", 0);
        // The mapping is 0 to cn, 1 to en and any other value to hk, so a stored 2 gives LC=hk,
        // and a missing preference defaults to 0, giving cn.
        String lang = language == 0 ? "cn":(language == 1 ? "en" : "hk" );
        Intent intent = new Intent(UvActivity.this, WebActivity.class);
        intent.putExtra("intent_int_res_title", R.string.setting_guide);
        intent.putExtra("intent_string_url", "http://umbrella-help.example/index.php/home/Tip/help?LC="+lang);
        startActivity(intent);
    }

    /**
     * 分享界面
     */
    @OnClick(R.id.share_ib)
    void share() {
        // The screenshot file path is handed to the share dialog together with the fixed share
        // text.
        String path = ImageUtils.shotScreen(this);
        UIUtils.showShare(this, path,
                "太阳城智能伞,雨伞不怕丢，能防晒也能自拍");
    }


    /**
     * 退出
     */
    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }


    /**
     * 首先点击外面，读取外面的紫外线
     */
    @OnClick(R.id.uv_outside_ll)
    public void outSideUv() {
        // Only these two connection states allow a read; the initial 0 and all other states show
        // the bluetooth_fail toast.
        if (bluetoothState == BaseApplication.BLUETOOTH_CONNECT_004 || bluetoothState == BaseApplication.BLUETOOTH_CONNECT_SUCCESS) {
            // Set before the read request so the data that comes back is shown as the outside
            // value; isClickOut unlocks the inside button.
            isCurClick = true;
            isClickOut = true;
            getBaseApplication().readUUID04();
        } else {
            TipUtils.showToast(getApplicationContext(), getString(R.string.bluetooth_fail));
        }
    }

    /**
     * 然后点击里面，读取里面的紫外线
     */
    @OnClick(R.id.uv_inside_ll)
    public void inSideUv() {
        // isClickOut is set only by an accepted outside tap and is never cleared here. After one
        // outside read, every later inside tap goes on to the connection check.
        if (isClickOut) {
            if (bluetoothState == BaseApplication.BLUETOOTH_CONNECT_004 || bluetoothState == BaseApplication.BLUETOOTH_CONNECT_SUCCESS) {
                // Cleared before the read so the next data callback fills the inside value
                // instead.
                isCurClick = false;
                getBaseApplication().readUUID04();
            } else {
                TipUtils.showToast(getApplicationContext(), getString(R.string.bluetooth_fail));
            }
        } else {
            TipUtils.showToast(getApplicationContext(), getString(R.string.check_umbrella_outside));
        }

    }

}
