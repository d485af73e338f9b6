/*
 * Shows a weather forecast for a saved or user-picked city. onCreate restores the city name from
 * preferences, embeds a CareTipFragment and, if a real city is known, tags the device with that
 * city for push messages and requests the weather. onActivityResult does the same for a city
 * returned by LocaltionActivity and also saves that city. Both requests report to resultCallBack,
 * which parses the JSON reply and fills today's panel and up to five day rows. ButterKnife.bind
 * must run after setContentView and before any bound field is read.
 */
package com.welbebex.ui.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.welbebex.R;
import com.welbebex.biz.LocationCode;
import com.welbebex.model.WeatherItem;
import com.welbebex.model.WeatherObject;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.localtion.LocaltionActivity;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.UIUtils;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeatherActivity extends BaseActivity {
    /**
     * The request code under which the city picker is started, which onActivityResult checks
     * before acting. It is a mutable public static field.
     */
    public static int INTENT_LOCATION_REQUESTCODE=421;
    /**
     * The fields stay package-private so the generated binder can assign them directly. All of
     * them are null again after unbind.
     */
    @BindView(R.id.weather_location_tv)
    TextView mLocation;
    @BindView(R.id.weather_wendu_tv)
    TextView mTodayWendu;
    @BindView(R.id.weather_status_tv)
    TextView mTodayStatus;
    @BindView(R.id.weather_day_iv)
    ImageView mTodayImageView;
    @BindView(R.id.weather_week1_tv)
    TextView mWeek1;
    @BindView(R.id.weather_time1_tv)
    TextView mTime1;
    @BindView(R.id.weather_status1_tv)
    TextView mStatus1;
    @BindView(R.id.weather_wendu1_high_tv)
    TextView mHigh1;
    @BindView(R.id.weather_wendu1_low_tv)
    TextView mLow1;
    @BindView(R.id.weather_logo1_iv)
    ImageView logo1;

    @BindView(R.id.weather_week2_tv)
    TextView mWeek2;
    @BindView(R.id.weather_time2_tv)
    TextView mTime2;
    @BindView(R.id.weather_status2_tv)
    TextView mStatus2;
    @BindView(R.id.weather_wendu2_high_tv)
    TextView mHigh2;
    @BindView(R.id.weather_wendu2_low_tv)
    TextView mLow2;
    @BindView(R.id.weather_logo2_iv)
    ImageView logo2;

    @BindView(R.id.weather_week3_tv)
    TextView mWeek3;
    @BindView(R.id.weather_time3_tv)
    TextView mTime3;
    @BindView(R.id.weather_status3_tv)
    TextView mStatus3;
    @BindView(R.id.weather_wendu3_high_tv)
    TextView mHigh3;
    @BindView(R.id.weather_wendu3_low_tv)
    TextView mLow3;
    @BindView(R.id.weather_logo3_iv)
    ImageView logo3;

    @BindView(R.id.weather_week4_tv)
    TextView mWeek4;
    @BindView(R.id.weather_time4_tv)
    TextView mTime4;
    @BindView(R.id.weather_status4_tv)
    TextView mStatus4;
    @BindView(R.id.weather_wendu4_high_tv)
    TextView mHigh4;
    @BindView(R.id.weather_wendu4_low_tv)
    TextView mLow4;
    @BindView(R.id.weather_logo4_iv)
    ImageView logo4;

    @BindView(R.id.weather_week5_tv)
    TextView mWeek5;
    @BindView(R.id.weather_time5_tv)
    TextView mTime5;
    @BindView(R.id.weather_status5_tv)
    TextView mStatus5;
    @BindView(R.id.weather_wendu5_high_tv)
    TextView mHigh5;
    @BindView(R.id.weather_wendu5_low_tv)
    TextView mLow5;
    @BindView(R.id.weather_logo5_iv)
    ImageView logo5;
    @BindView(R.id.weather_tip_tv)
    TextView weatherTip;

    @BindView(R.id.weather_time_tv)
    TextView timeTextView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Binding has to follow setContentView, because the binder looks up the views in the
        // layout that has just been set.
        ButterKnife.bind(this);
        // When no city has been saved, the empty default makes the label show the located_failed
        // text instead.
        String cityName= preference.getString("app_string_cityname","");
        if(!TextUtils.isEmpty(cityName)){
            mLocation.setText(cityName);
        }else{
            mLocation.setText(getString(R.string.located_failed));
        }
        CareTipFragment careTipFragment =new CareTipFragment();
        Bundle bundle=new Bundle();
        bundle.putString("intent_string_type","tq");
        careTipFragment.setArguments(bundle);
        // Allowing state loss lets the commit succeed even after the activity's state is saved, at
        // the cost of possibly losing the fragment on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.weather_caretip_fl,careTipFragment).commitAllowingStateLoss();
        // The label is read back, so a request is sent only when it holds a real city name. The
        // located_failed text therefore never triggers a request.
        if(!TextUtils.isEmpty(mLocation.getText().toString())&&!getString(R.string.located_failed).equals(mLocation.getText().toString())){
            // The city name is mapped to a code through LocationCode.CITY_CODE, and that code is
            // sent as the Wea parameter.
            String code= LocationCode.CITY_CODE.get(mLocation.getText().toString());
            Map<String,Object> params=new HashMap<>();
            params.put("Wea",code);
            Set<String> tags=new HashSet<>();
           tags.add(mLocation.getText().toString());
            // JPush setTags replaces the device's tag set, so only the current city remains as a
            // tag.
            JPushInterface.setTags(getApplicationContext(),tags,null);
            // The request runs asynchronously, and the reply arrives in resultCallBack.
            HttpUtils.getInstance().get("http://weather-api.example/index.php/home/Tip/weather",params,resultCallBack);
       }
    }
    @OnClick(R.id.weather_tip_tv)
    void tip(){
        startActivity(DropActivity.class);
    }
    @OnClick(R.id.weather_location_tv)
    void location(){
        Intent intent=new Intent(this,LocaltionActivity.class);
        startActivityForResult(intent,INTENT_LOCATION_REQUESTCODE);
    }
    @OnClick(R.id.back_ibt)
    void back(){
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==INTENT_LOCATION_REQUESTCODE&&resultCode==RESULT_OK){
            String pickedCity=data.getStringExtra("intent_key_picked_city");
            if(!TextUtils.isEmpty(pickedCity)){
                mLocation.setText(pickedCity);
                // The city is saved so that the next onCreate restores it and requests its
                // weather.
                preference.commitString("app_string_cityname",pickedCity);
                String code= LocationCode.CITY_CODE.get(pickedCity);
                Map<String,Object> params=new HashMap<>();
                params.put("Wea",code);
                Set<String> tags=new HashSet<>();
                tags.add(pickedCity);
                JPushInterface.setTags(getApplicationContext(),tags,null);
                HttpUtils.getInstance().get("http://weather-api.example/index.php/home/Tip/weather",params,resultCallBack);
            }
        }
    }

    /**
     * Any exception, such as malformed JSON, a missing data object or an empty list, is caught and
     * printed. Views already set keep their new text, and the rest keep their old text.
     */
    public ResultCallBack resultCallBack=new ResultCallBack<String>() {
        @Override
        public void succeed(String result) {
            try {
                WeatherObject weatherObject=new Gson().fromJson(result,WeatherObject.class);
                // Today's panel takes its time, status and icon from list entry 0, so an empty
                // list throws here before any row is filled.
                mTodayWendu.setText(weatherObject.data.temp);
                timeTextView.setText(weatherObject.data.list.get(0).time);
                weatherTip.setText(weatherObject.data.alert);
                mTodayStatus.setText(weatherObject.data.list.get(0).status);
                ImageUtils.loadImage(mTodayImageView,weatherObject.data.list.get(0).iconurl,getApplicationContext());
                List<WeatherItem> list=weatherObject.data.list;
                // Reformats each item in place. For example, "12日星期三" gives time "12" and week
                // "周三". A date without "日" becomes the week unchanged and keeps its time. A date
                // ending in "日" has no dateParts[1], so it throws and ends the fill in the catch.
                for(WeatherItem item:list){
                    if(item.date.contains("日")){
                        String[] dateParts=item.date.split("日");
                        item.week=dateParts[1].contains("星期")?dateParts[1].replace("星期","周"):dateParts[1];
                        item.time=dateParts[0];
                    }else{
                        item.week=item.date;
                    }
                    // Only the second space-separated token is kept, so "a b" becomes "b", and
                    // text without a space is left unchanged.
                    if(item.high.contains(" ")){
                        item.high=item.high.split(" ")[1];
                    }
                    if(item.low.contains(" ")){
                        item.low=item.low.split(" ")[1];
                    }
                }
                // fills the rows from the last day down; each case falls through to the next
                switch (list.size()){
                    // A list of size 1 skips straight to row 1 below, and sizes above 5 reach the
                    // default case and return without filling any row. A list of size 3, for
                    // example, enters case 3, fills rows 3 and 2, breaks, and then fills row 1.
                    case 1:
                        break;
                    case 5:
                        mWeek5.setText(list.get(4).week);
                        mTime5.setText(list.get(4).time);
                        mStatus5.setText(list.get(4).status);
                        mLow5.setText(list.get(4).low);
                        mHigh5.setText(list.get(4).high);
                        ImageUtils.loadImage(logo5,list.get(4).iconurl,getApplicationContext());
                    case 4:
                        mWeek4.setText(list.get(3).week);
                        mTime4.setText(list.get(3).time);
                        mStatus4.setText(list.get(3).status);
                        mLow4.setText(list.get(3).low);
                        mHigh4.setText(list.get(3).high);
                        ImageUtils.loadImage(logo4,list.get(3).iconurl,getApplicationContext());
                    case 3:
                        mWeek3.setText(list.get(2).week);
                        mTime3.setText(list.get(2).time);
                        mStatus3.setText(list.get(2).status);
                        mLow3.setText(list.get(2).low);
                        mHigh3.setText(list.get(2).high);
                        ImageUtils.loadImage(logo3,list.get(2).iconurl,getApplicationContext());
                    case 2:
                        mWeek2.setText(list.get(1).week);
                        mTime2.setText(list.get(1).time);
                        mStatus2.setText(list.get(1).status);
                        mLow2.setText(list.get(1).low);
                        mHigh2.setText(list.get(1).high);
                        ImageUtils.loadImage(logo2,list.get(1).iconurl,getApplicationContext());
                        break;
                    default:
                        return;
                }
                // Row 1 is filled after the switch for every list size from 1 to 5.
                mWeek1.setText(list.get(0).week);
                mTime1.setText(list.get(0).time);
                mStatus1.setText(list.get(0).status);
                mLow1.setText(list.get(0).low);
                mHigh1.setText(list.get(0).high);
                ImageUtils.loadImage(logo1,list.get(0).iconurl,getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @OnClick(R.id.share_ib)
    void share(){
        String path=ImageUtils.shotScreen(this);
        UIUtils.showShare(this,path,"晴空智能伞,雨伞不怕丢，能防晒也能自拍");
    }
}
