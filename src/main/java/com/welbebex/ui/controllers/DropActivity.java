/*
 * Shows the state of a Bluetooth device and its settings, and routes the user to the map, device
 * search, sound settings and sharing. onCreate binds the views, embeds a CareTipFragment, fills
 * the sound and location labels from preferences, and registers three listeners that onDestroy
 * removes. Bluetooth state callbacks set hasConnectBluetooth and the connection label. Data
 * callbacks pick a battery icon, using lastpowerdata so the icon is swapped only when the level
 * enters a new range. Changes to the connect-index preference keep the sound label current.
 */
package com.welbebex.ui.controllers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.utils.ImageUtils;
import com.welbebex.utils.LogUtils;
import com.welbebex.utils.UIUtils;

public class DropActivity extends BaseActivity {

    @BindView(R.id.setting_connect_tv)
    TextView mConnectTextView;

    @BindView(R.id.drop_add_tv)
    TextView dropTextView;
    @BindView(R.id.drop_powervalue_iv)
    ImageView powerImageView;
    /**
     * Written only by the state listener. addUmbrella reads it to decide whether to ask for
     * confirmation.
     */
    private boolean hasConnectBluetooth = false;

    /**
     * -1 means no reading yet, which lets the first reading always match one of the icon branches.
     */
    private int lastpowerdata = -1;
    @BindView(R.id.drop_location_tv)
    TextView dropLocationTextView;
    private int bluetoothState;
    // Switches the battery icon only when the level moves into another range
    BaseApplication.OnBluetoothDataListenner onBluetoothDataListenner = new BaseApplication.OnBluetoothDataListenner() {
        @Override
        public void data(int uvdata, float temperaturedata, int powerdata) {
            // Every reading makes the icon visible again, undoing the GONE set on disconnect. The
            // ranges are below 10, 10-40, 41-80 and 81-100. For example, a last value of 35 and a
            // new value of 38 match no branch, so the icon stays as it is. A new value of 45
            // enters the third branch because 35 <= 40. A value above 100 matches nothing and
            // leaves the icon unchanged.
            powerImageView.setVisibility(View.VISIBLE);
            if ((powerdata < 10)
                    && ((lastpowerdata >= 10)
                    || (lastpowerdata == -1))) {
                powerImageView.setImageResource(R.drawable.icon_power0);
            } else if ((powerdata >= 10)
                    && (powerdata <= 40)
                    && ((lastpowerdata > 40)
                    || (lastpowerdata < 10)
                    || (lastpowerdata == -1))) {
                powerImageView.setImageResource(R.drawable.icon_power1);
            } else if ((powerdata > 40)
                    && (powerdata <= 80)
                    && ((lastpowerdata > 80)
                    || (lastpowerdata <= 40)
                    || (lastpowerdata == -1))) {
                powerImageView.setImageResource(R.drawable.icon_power2);
            } else if ((powerdata > 80)
                    && (powerdata <= 100)
                    && ((lastpowerdata <= 80)
                    || (lastpowerdata == -1))) {
                powerImageView.setImageResource(R.drawable.icon_power3);
            }
            // Updated after every reading, whether or not the icon changed, so the next reading is
            // compared with this one.
            lastpowerdata = powerdata;
        }
    };
    BaseApplication.OnBluetoothStateListenner onBluetoothStateListenner = new BaseApplication.OnBluetoothStateListenner() {
        @Override
        public void changeState(int state) {
            bluetoothState = state;
            // Only these two states count as connected. Any other state clears the flag, hides the
            // battery icon and shows the pairing prompt.
            if ((state == BaseApplication.BLUETOOTH_CONNECT_004) || (state == BaseApplication.BLUETOOTH_CONNECT_SUCCESS)) {
                hasConnectBluetooth = true;
                dropTextView.setText("太阳城智能伞");

            } else {
                hasConnectBluetooth = false;
                powerImageView.setVisibility(View.GONE);
                dropTextView.setText("开始配对");
            }
        }
    };
    SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, java.lang.String key) {
            LogUtils.i(key);
            // Other keys are only logged. The index is read with 0 as the default, which
            // setConnectData shows as the close label.
            if ("setting_int_connect_index".equals(key)) {
                int index = sharedPreferences.getInt("setting_int_connect_index", 0);
                setConnectData(index);
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop);
        ButterKnife.bind(this);
        CareTipFragment fragment = new CareTipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_string_type", "all");
        fragment.setArguments(bundle);
        // The fragment gets type "all". commitAllowingStateLoss lets the commit go ahead even if
        // the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.drop_caretip_fl, fragment).commitAllowingStateLoss();
        int index = preference.getInt("setting_int_connect_index", 0);
        setConnectData(index);

        String location = preference.getString("app_string_lostplace", "");
        // A missing or empty saved location leaves the label blank, and location() then ignores
        // clicks.
        if (!TextUtils.isEmpty(location)) {
            dropLocationTextView.setText(location);
        } else {
            dropLocationTextView.setText("");
        }

        // The three listeners are removed in onDestroy.
        preference.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        getBaseApplication().registerBluetoothStateListenner(onBluetoothStateListenner);
        getBaseApplication().registerBluetoothDataListenner(onBluetoothDataListenner);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen calls readUUID04 again.
        getBaseApplication().readUUID04();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners registered in onCreate, so the application and preferences stop
        // calling into this activity after it is destroyed.
        getBaseApplication().unregisterBluetoothStateListenner(onBluetoothStateListenner);
        getBaseApplication().unregisterBluetoothDataListenner(onBluetoothDataListenner);
        preference.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBaseApplication().registerBluetoothDataListenner(onBluetoothDataListenner);
    }

    private void setConnectData(int index) {
        // 0: off, 1: vibration, 2-7: six sounds
        if (index == 1) {
            // Sound strings sit one below their index because index 1 is vibration: index 4 gives
            // sound_3. Index 0, negative values and anything above 7 give the close label.
            mConnectTextView.setText(getString(R.string.sound_vibrator));
        } else if (index == 2) {
            mConnectTextView.setText(getString(R.string.sound_1));
        } else if (index == 3) {
            mConnectTextView.setText(getString(R.string.sound_2));
        } else if (index == 4) {
            mConnectTextView.setText(getString(R.string.sound_3));
        } else if (index == 5) {
            mConnectTextView.setText(getString(R.string.sound_4));
        } else if (index == 6) {
            mConnectTextView.setText(getString(R.string.sound_5));
        } else if (index == 7) {
            mConnectTextView.setText(getString(R.string.sound_6));
        } else {
            mConnectTextView.setText(getString(R.string.close));
        }
    }

    @OnClick(R.id.drop_location_ll)
    void location() {
        String location = dropLocationTextView.getText().toString();
        if (!TextUtils.isEmpty(location)) {
            // Opens the map only after a location has been shown.
            startActivity(MapActivity.class);
        }
    }

    @OnClick(R.id.drop_add_umbrella)
    void addUmbrella() {
        if (hasConnectBluetooth) {
            // When connected, the user confirms first. The positive button carries the cancel
            // label and just dismisses. The negative button carries the confirm label and runs the
            // same steps as the unconnected branch.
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
                    // finishBluetooth runs before the search screen opens, on both paths.
                    getBaseApplication().finishBluetooth();
                    startActivity(SearchActivity.class);
                }
            });
            builder.show();
        } else {
            getBaseApplication().finishBluetooth();
            startActivity(SearchActivity.class);
        }

    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

    @OnClick(R.id.share_ib)
    void share() {
        // Takes a screenshot and shares its path with a fixed caption.
        String path = ImageUtils.shotScreen(this);
        UIUtils.showShare(this, path, "太阳城智能伞,雨伞不怕丢，能防晒也能自拍");
    }

    @OnClick(R.id.drop_connect_ll)
    void connect() {
        Intent i = new Intent(this, SoundActivity.class);
        // Opens the sound screen in SOUND_CONNECT mode. Any later change to
        // setting_int_connect_index reaches mConnectTextView through
        // onSharedPreferenceChangeListener.
        i.putExtra(SoundActivity.INTENT_STRING_SOUND_TYPE, SoundActivity.SOUND_CONNECT);
        startActivity(i);
    }
}
