/*
 * Home screen. On creation it may show a one-off update dialog, loads a background image chosen by
 * the current theme, and subscribes to Bluetooth state changes that rewrite the tip text. Its
 * click handlers open other screens or share a screenshot, and tapping the tip acts only while the
 * tip text invites a click. The back key leaves the app only when pressed twice within two
 * seconds; the isExit flag tracks this and a timer resets it. The listener registered in onCreate
 * is removed in onDestroy, so the two calls must stay paired.
 */
package com.welbebex.ui.controllers;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.AppManager;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.ui.controllers.base.Theme;
import com.welbebex.ui.controllers.skin.SkinActivity;
import com.welbebex.utils.ApkUtils;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.ResUtils;
import com.welbebex.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tip_tv)
    TextView tipTextView;
    @BindView(R.id.main_bg)
    ImageView bgImageView;

    /**
     * True while the activity is between onResume and onPause.
     */
    private boolean isCurPage;

    /**
     * Rewrites tipTextView on every Bluetooth state change. It is registered at the end of
     * onCreate and removed in onDestroy.
     */
    BaseApplication.OnBluetoothStateListenner onBluetoothStateListenner = new BaseApplication.OnBluetoothStateListenner() {
        @Override
        public void changeState(int state) {
            setBluetoothStateTip(tipTextView, state);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding comes before the listener registration below, because the listener writes to
        // tipTextView.
        ButterKnife.bind(this);

        // The dialog shows whenever the installed version code differs from the stored one.
        // Storing the current code afterwards makes it appear once per new version. On a first run
        // the default 0 differs from any positive version code, so the dialog shows then too.
        int showUpdateInfoVersion = preference.getInt("app_int_show_updateinfo_version", 0);
        int appcode = ApkUtils.getVersionCode(this);
        if (ApkUtils.getVersionCode(this) != showUpdateInfoVersion) {// 当更新版本号时，给提示，标志产品的版本号在发生变化
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("更新信息");

            StringBuilder message = new StringBuilder();
            message.append("1.问题修复以及性能提升\n");
            message.append("2.可供选择的默认皮肤更换啦！\n");
            message.append("3.铃声多了好几种你发现了吗！\n");
            message.append("4.商城功能下移，可以直接到我们的网店买智能伞啦！\n\n");
            message.append("我们一直努力做的更好，尽请期待！");

            builder.setMessage(message);
            builder.setPositiveButton("确定", null);
            builder.show();

            preference.commitInt("app_int_show_updateinfo_version", appcode);
        }

        // A custom theme takes its background from a file path saved in preferences; an empty path
        // leaves the view as the layout defines it. Any other theme, including a null one,
        // resolves the theme's main_bg attribute to a drawable.
        if (currentTheme != null && currentTheme == Theme.Other) {
            String path = preference.getString("app_theme_string_path", "");
            if (!TextUtils.isEmpty(path)) {
                // Prefixing the file scheme turns the saved path into a URI the loader accepts.
                ImageUtils.loadImage(bgImageView, "file:///" + path, getApplicationContext());
            }
        } else {
            int bgResId = ResUtils.getThemeResourceId(this, R.attr.main_bg);
            ImageUtils.loadImageRes(bgImageView, bgResId, getApplicationContext());
        }

        getBaseApplication().registerBluetoothStateListenner(onBluetoothStateListenner);
    }

    @Override
    protected void onResume() {
        super.onResume();

        isCurPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        isCurPage = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the same instance that onCreate registered stops the application from
        // calling into this destroyed activity.
        getBaseApplication().unregisterBluetoothStateListenner(onBluetoothStateListenner);
    }

    @OnClick(R.id.main_share_iv)
    void share() {
        // The screenshot's file path goes straight to the share dialog, together with a fixed
        // caption.
        String path = ImageUtils.shotScreen(this);
        UIUtils.showShare(this, path, "太阳城智能伞,雨伞不怕丢，能防晒也能自拍");
    }

    @OnClick(R.id.main_mall)
    void mall() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_int_res_title", R.string.suncity_mall);
        intent.putExtra("intent_string_url", "https://mall.example/");
        startActivity(intent);
    }


    @OnClick(R.id.main_tip_tv)
    void clickTip() {
        // Checks for the word for click in simplified Chinese, traditional Chinese or English, so
        // the check works in each UI language; otherwise the tap does nothing. When the check
        // passes, the current Bluetooth session is finished before the search screen opens.
        if (tipTextView.getText().toString().contains("点击") || tipTextView.getText().toString().contains("點擊") || tipTextView.getText().toString().contains("click")) {
            getBaseApplication().finishBluetooth();
            startActivity(SearchActivity.class);
        }
    }

    @OnClick(R.id.main_uv)
    void uv() {
        startActivity(UvActivity.class);
    }

    @OnClick(R.id.main_tem)
    void tem() {
        startActivity(TemActivity.class);
    }

    @OnClick(R.id.main_drop)
    void drop() {
        startActivity(DropActivity.class);
    }

    @OnClick(R.id.main_photo)
    void photo() {
        Intent intent = new Intent(this, PhotoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.main_weather)
    void weather() {
        Intent intent = new Intent(this, WeatherActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.main_setting)
    void setting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.main_skin_iv)
    void skin() {
        startActivity(SkinActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here by returning true, so the default finish never runs. Other
        // keys go to the superclass.
        boolean backFlag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFlag = true;
            exitBy2Click();
        } else
            backFlag = super.onKeyDown(keyCode, event);

        return backFlag;
    }

    /**
     * volatile because the timer thread clears it while the UI thread reads it.
     */
    private volatile boolean isExit = false;

    /**
     * The first press sets the flag, shows a toast and schedules a reset 2000 ms later. A second
     * press before the reset finishes Bluetooth and exits the app. For example, presses at 0 ms
     * and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast twice.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;

            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);

        } else {
            // A failure while finishing Bluetooth is printed and ignored, so the exit still
            // happens.
            try {
                getBaseApplication().finishBluetooth(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppManager.getAppManager().AppExit(getApplicationContext());
        }
    }
}
