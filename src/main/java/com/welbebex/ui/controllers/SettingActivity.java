package com.welbebex.ui.controllers;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbebex.R;
import com.welbebex.model.Result;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.ui.service.DownloadFileService;
import com.welbebex.utils.DataCleanManager;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.ResUtils;
import com.welbebex.utils.ToastUtils;
import com.welbebex.utils.UIUtils;
import com.welbebex.utils.http.HttpUtils;
import com.welbebex.utils.http.ResultCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_power_tv)
    TextView powerTextView;
    @BindView(R.id.setting_add_tv)
    TextView settingTextView;
    @BindView(R.id.setting_powervalue_iv)
    ImageView powervalueImageView;

    @BindView(R.id.setting_photo_tv)
    CheckedTextView photoCheckedTextView;

    /**
     * Battery percentage from the last data callback; -1 means none yet, which makes the first
     * reading always pick an icon.
     */
    private int lastpowerdata = -1;
    /**
     * Set by the state listener and read by connect to decide whether to ask before dropping the
     * link.
     */
    private boolean hasConnectBluetooth = false;
    private String apkUrl = "";
    /**
     * Null until the first download starts.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Defaults to 0 when never saved, which setPowerData shows as the close label.
        int index = preference.getInt("setting_int_power_index",0);
        setPowerData(index);
        // Keeps the label in step with later writes to the same key while the screen exists.
        preference.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        // The photo option is on unless it was saved as off.
        photoCheckedTextView.setChecked(preference.getBoolean("setting_boolean_photo",true));

        // Both listeners stay registered until onDestroy, so they can fire while the activity is
        // stopped.
        getBaseApplication().registerBluetoothStateListenner(onBluetoothStateListenner);
        getBaseApplication().registerBluetoothDataListenner(onBluetoothDataListenner);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getBaseApplication().readUUID04();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        preference.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        getBaseApplication().unregisterBluetoothStateListenner(onBluetoothStateListenner);
        getBaseApplication().unregisterBluetoothDataListenner(onBluetoothDataListenner);
        // Null when no update download was started.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    // The battery icon is only swapped when the level moves into a different range
    BaseApplication.OnBluetoothDataListenner onBluetoothDataListenner = new  BaseApplication.OnBluetoothDataListenner() {

        @Override
        public void data(int uvdata, float temperaturedata, int powerdata) {
            powervalueImageView.setVisibility(View.VISIBLE);
            // The ranges are below 10, 10 to 40, 41 to 80 and 81 to 100, and a branch fires only
            // if the last reading lay outside its range. For example, 50 then 35 sets icon_power1,
            // but a following 30 changes nothing; a reading above 100 matches no branch and leaves
            // the icon as it is.
            if (powerdata < 10 && (lastpowerdata >= 10 || lastpowerdata==-1))
            {
                powervalueImageView.setImageResource(R.drawable.icon_power0);
            }else if (powerdata>= 10 && powerdata<=40 && (lastpowerdata > 40 || lastpowerdata<10 || lastpowerdata==-1))
            {
                powervalueImageView.setImageResource(R.drawable.icon_power1);
            }else if (powerdata> 40 && powerdata<=80 && (lastpowerdata > 80  || lastpowerdata<=40 || lastpowerdata==-1))
            {
                powervalueImageView.setImageResource(R.drawable.icon_power2);
            }else if (powerdata> 80 && powerdata<=100 && ( lastpowerdata <=80 || lastpowerdata==-1))
            {
                powervalueImageView.setImageResource(R.drawable.icon_power3);
            }
            // Stored after every reading, even one that changed no icon.
            lastpowerdata = powerdata;
        }
    };


    SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener= new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Writes to any other key are ignored here.
            if ("setting_int_power_index".equals(key))
            {
                int index = sharedPreferences.getInt("setting_int_power_index",0);
                setPowerData(index);
            }
        }
    };


    /**
     * Maps stored index 1 to 7 onto the vibrate label and six sound labels; 0, negatives and
     * anything above 7 all show the close label.
     */
    private void  setPowerData(int index){
        if (index == 1 ) {
            powerTextView.setText(getString(R.string.sound_vibrator));
        }else if (index == 2 ) {
            powerTextView.setText(getString(R.string.sound_1));
        }else if (index == 3 ) {
            powerTextView.setText(getString(R.string.sound_2));
        }else if (index == 4 ) {
            powerTextView.setText(getString(R.string.sound_3));
        }else if (index == 5 ) {
            powerTextView.setText(getString(R.string.sound_4));
        }else if (index == 6 ) {
            powerTextView.setText(getString(R.string.sound_5));
        }else if (index == 7 ) {
            powerTextView.setText(getString(R.string.sound_6));
        }else{
            powerTextView.setText(getString(R.string.close));
        }
    }

    BaseApplication.OnBluetoothStateListenner onBluetoothStateListenner = new BaseApplication.OnBluetoothStateListenner() {
        @Override
        public void changeState(int state) {
            // Only these two states count as connected; any other state hides the battery icon and
            // resets the label.
            if (state == BaseApplication.BLUETOOTH_CONNECT_004 || state == BaseApplication.BLUETOOTH_CONNECT_SUCCESS) {
                hasConnectBluetooth = true;
                settingTextView.setText("太阳城太阳伞");
            } else {
                hasConnectBluetooth = false;
                powervalueImageView.setVisibility(View.GONE);
                settingTextView.setText("开始配对");
            }
        }
    };


    @OnClick(R.id.share_ib)
    void share() {
        // The screenshot path returned by ImageUtils is handed to the share sheet with a fixed
        // caption.
        String path = ImageUtils.shotScreen(this);
        UIUtils.showShare(this, path, "太阳城智能伞,雨伞不怕丢，能防晒也能自拍");
    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

    @OnClick(R.id.setting_add_umbrella)
    void connect() {
        // When connected the user must confirm first: the button set as positive carries the
        // cancel label and only closes the dialog, while the negative one, labelled sure, drops
        // the link and opens the search screen.
        if(hasConnectBluetooth){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.hint));
            builder.setMessage(getString(R.string.bluetooth_drop_tip));
            builder.setPositiveButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNegativeButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getBaseApplication().finishBluetooth();
                    startActivity(SearchActivity.class);
                }
            });
            builder.show();
        }else{
            // With no link it goes straight to searching, after the same finishBluetooth call.
            getBaseApplication().finishBluetooth();
            startActivity(SearchActivity.class);
        }
    }

    @OnClick(R.id.setting_power_ll)
    void power() {
        Intent intent = new Intent(this, SoundActivity.class);
        intent.putExtra(SoundActivity.INTENT_STRING_SOUND_TYPE,SoundActivity.SOUND_POWER);
        startActivity(intent);
    }

    @OnClick(R.id.setting_language_tv)
    void language() {
        startActivity(LanguageActivity.class);
    }

    @OnClick(R.id.setting_wisdom_tv)
    void wisdom() {
        startActivity(WisdomActivity.class);
    }

    @OnClick(R.id.setting_feedback_tv)
    void feedback() {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.setting_update_tv)
    void update() {
        try {
            Map<String, Object> map = new HashMap<>();
            // Sends the app's version code as the Ver parameter.
            map.put("Ver", ResUtils.getVersionCode(getApplicationContext()));
            HttpUtils.getInstance().get("http://server.example/index.php/home/Tip/android", map, new ResultCallBack<String>() {
                @Override
                public void succeed(String s) {
                    Result result = new Gson().fromJson(s, Result.class);
                    // A url of the literal text null means no newer version; anything else is
                    // stored and offered to the user.
                    if (result.url.equals("null")) {
                        ToastUtils.showToast(SettingActivity.this, "已是最新版本！");
                    } else {
                        apkUrl = result.url;
                        initDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.setting_about_tv)
    void about() {
        startActivity(AboutActivity.class);
    }

    @OnClick(R.id.setting_quite_tv)
    void guide() {
        // Stored language 0 picks cn, 1 picks en and every other value picks hk, so an unset
        // preference (default 0) loads the cn guide; for example, 2 gives LC=hk.
        int langage = preference.getInt("setting_int_language",0);
        String  lang= "cn";
        if(langage==0){
            lang="cn";
        }
        else if(langage==1){
            lang="en";
        }
        else{
            lang="hk";
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_int_res_title", R.string.setting_guide);
        intent.putExtra("intent_string_url", "http://server.example/index.php/home/Tip/getkszn?LC="+lang);
        startActivity(intent);
    }

    @OnClick(R.id.setting_photo_tv)
    void photo() {
        // Toggles first and then saves the new state, so the view and the preference stay equal.
        photoCheckedTextView.setChecked(!photoCheckedTextView.isChecked()) ;
        preference.commitBoolean("setting_boolean_photo",photoCheckedTextView.isChecked());
    }

    private void initDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更新");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataCleanManager.clearAllCache(SettingActivity.this);
                ToDownLoadAPK();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void ToDownLoadAPK() {
        // The URL saved by update goes to the service under the url key.
        Intent downloadIntent = new Intent(this, DownloadFileService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", apkUrl);
        downloadIntent.putExtras(bundle);
        startService(downloadIntent);
        IntentFilter intentFilter = new IntentFilter("com.welbebex");
        // Opens the package installer once the download service broadcasts the finished file. It
        // replaces the receiver of an earlier update, and onDestroy removes it.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                String pathString = intent.getStringExtra("downloadFile");
                // A broadcast without a path, or with a file not signed like this app, is ignored,
                // so nothing is installed.
                if (pathString == null || !hasSameSigner(pathString)) {
                    return;
                }
                install.setDataAndType(Uri.fromFile(new File(pathString)), "application/vnd.android.package-archive");
                // NEW_TASK lets the installer start from the receiver's context.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        };
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Returns true only if the archive can be parsed, names this app's package and carries a
     * signature array equal, element by element and in order, to the installed one; any failure
     * gives false.
     */
    private boolean hasSameSigner(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
