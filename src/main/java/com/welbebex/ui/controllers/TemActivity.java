/*
 * Shows an outside and an inside temperature read over Bluetooth, their difference, and a chart of
 * recent readings for each. A row click first checks the connection state tracked by the state
 * listener, then asks BaseApplication for a reading via readUUID04. The reading arrives later in
 * the data listener, which files it under outside or inside according to isCurClick. The inside
 * row is refused until the outside row has been accepted. Both listeners are registered in
 * onCreate and removed in onDestroy; the screen also opens a help page and shares a screenshot.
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
import com.welbebex.ui.views.ChartView;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.TipUtils;
import com.welbebex.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TemActivity extends BaseActivity {

    @BindView(R.id.tem_outside_tv) TextView outSideTextView;
    @BindView(R.id.tem_inside_tv) TextView inSideTextView;
    @BindView(R.id.tem_dif_tv) TextView difTextView;
    @BindView(R.id.tem_guide_tv) TextView guideTextView;
    @BindView(R.id.detail_title_tv) TextView mTitle;
    @BindView(R.id.tem_chartview) ChartView chartView;

    /**
     * Holds the last state reported through onBluetoothStateListenner; reads are allowed only for
     * BLUETOOTH_CONNECT_004 or BLUETOOTH_CONNECT_SUCCESS.
     */
    private int bluetoothState;

    /**
     * isCurClick routes the next reading: true sends it to outside, false to inside, including
     * readings that arrive before any click. isClickOut becomes true after the first accepted
     * outside request and is never reset.
     */
    private boolean isCurClick = false;
    private boolean isClickOut = false;

    /**
     * Chart value histories. Each keeps at most ten entries; the initial capacity of five only
     * sizes the backing array.
     */
    List<String> outList = new ArrayList<>(5);
    List<String> inList = new ArrayList<>(5);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tem);
        ButterKnife.bind(this);

        // An empty or missing city name falls back to the temperature tab title.
        String city = preference.getString("app_string_cityname", "");
        if(!TextUtils.isEmpty(city)){
            mTitle.setText(city);
        } else {
            mTitle.setText(getString(R.string.tab_temperature));
        }

        CareTipFragment careTipFragment = new CareTipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_string_type", "wd");
        careTipFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.tem_caretip_fl, careTipFragment).commitAllowingStateLoss();

        guideTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guideTextView.getPaint().setAntiAlias(true);

        this.getBaseApplication().registerBluetoothStateListenner(onBluetoothStateListenner);
        this.getBaseApplication().registerBluetoothDataListenner(onBluetoothDataListenner);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getBaseApplication().unregisterBluetoothStateListenner(onBluetoothStateListenner);
        this.getBaseApplication().unregisterBluetoothDataListenner(onBluetoothDataListenner);
    }

    BaseApplication.OnBluetoothStateListenner onBluetoothStateListenner= new BaseApplication.OnBluetoothStateListenner() {
        @Override
        public void changeState(int state) {
            bluetoothState = state;
        }
    };

    @OnClick(R.id.share_ib) void share() {
        String path = ImageUtils.shotScreen(this);
        UIUtils.showShare(this, path, "太阳城智能伞,雨伞不怕丢，能防晒也能自拍");
    }

    @OnClick(R.id.back_ibt) void back() {
        finish();
    }

    /**
     * Latest reading on each side; a side not yet read counts as 0.0 in the difference.
     */
    float outsideTemperature = 0.0f;
    float insideTemperature = 0.0f;
    BaseApplication.OnBluetoothDataListenner onBluetoothDataListenner = new BaseApplication.OnBluetoothDataListenner() {
        @Override
        public void data(int uvdata, float temperaturedata, int powerdata) {

            try {
                if (isCurClick) {
                    outsideTemperature = temperaturedata;
                    outSideTextView.setText(getString(R.string.suncity_outside) + ":" + temperaturedata);
                    // The chart gets the integer part plus 40, so 25.7 becomes 25 and then "65".
                    // The cast truncates toward zero, so -5.3 gives -5 and "35".
                    outList.add(String.valueOf((int)temperaturedata + 40));
                    // Dropping index 0 after each add keeps the ten newest values in arrival
                    // order.
                    if(outList.size() > 10){
                        outList.remove(0);
                    }
                    String[] outs = outList.toArray(new String[outList.size()]);
                    chartView.setOutData(outs);
                } else {
                    insideTemperature = temperaturedata;
                    inSideTextView.setText(getString(R.string.suncity_inside) + ":" + temperaturedata);
                    inList.add(String.valueOf((int)temperaturedata + 40));
                    if(inList.size() > 10){
                        inList.remove(0);
                    }
                    String[] ins = inList.toArray(new String[inList.size()]);
                    chartView.setInData(ins);
                }

                // Shows outside minus inside with two decimals: 30.5 and 28.25 give "2.25".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                difTextView.setText(decimalFormat.format(outsideTemperature - insideTemperature));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @OnClick(R.id.tem_outside_ll) public void outSideTem() {
        if(bluetoothState == BaseApplication.BLUETOOTH_CONNECT_004 || bluetoothState == BaseApplication.BLUETOOTH_CONNECT_SUCCESS){
            isCurClick = true;
            isClickOut = true;
            this.getBaseApplication().readUUID04();
        } else {
            TipUtils.showToast(this.getApplicationContext(), getString(R.string.bluetooth_fail));
        }
    }

    @OnClick(R.id.tem_guide_tv) void guide() {
        // Stored language 0 maps to cn, 1 to en and any other value to hk. The code is appended to
        // the help page address opened in WebActivity.
        int langage = preference.getInt("setting_int_language", 0);
        String lang = "";
        if( langage == 0 ){ //中文
            lang = "cn";
        } else if( langage == 1 ){ //英文
            lang = "en";
        } else { //繁体
            lang = "hk";
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_int_res_title", R.string.setting_guide);
        intent.putExtra("intent_string_url", "http://help.example/index.php/home/Tip/help3?LC=" + lang);
        startActivity(intent);
    }

    @OnClick(R.id.tem_inside_ll) public void inSideTem() {
        // Inside requests are refused until an outside request has been accepted once in this
        // activity.
        if(!isClickOut){
            TipUtils.showToast(this.getApplicationContext(), getString(R.string.check_umbrella_outside));
            return;
        }
        if(bluetoothState == BaseApplication.BLUETOOTH_CONNECT_004 || bluetoothState == BaseApplication.BLUETOOTH_CONNECT_SUCCESS){
            isCurClick = false;
            this.getBaseApplication().readUUID04();
        } else {
            TipUtils.showToast(this.getApplicationContext(), getString(R.string.bluetooth_fail));
        }
    }

}
