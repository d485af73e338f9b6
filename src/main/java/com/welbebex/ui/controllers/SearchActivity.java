/*
 * Searches for nearby Bluetooth LE umbrella devices and lets the user pick one. On API levels
 * above 18, onCreate starts a 30 s scan. Its callback keeps each device whose name starts with
 * "smart" and ends with "umbrella", ignoring case, taking each address only once, and shows or
 * refreshes BluetoothListDialog on the UI thread. scanStateListener updates the radar and the tip
 * text, and after a scan ends it lets a tap on the tip scan again. Choosing a device hands it to
 * the application's startBluetoothLeWork and closes the screen; onDestroy unregisters the state
 * listener and stops any running scan.
 */
package com.welbebex.ui.controllers;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbebex.R;
import com.welbebex.ui.controllers.base.BaseActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.ui.controllers.base.BaseDialog;
import com.welbebex.ui.views.RadarView;
import com.welbebex.utils.BluetoothLeScanner;
import com.welbebex.utils.BluetoothUtils;
import com.welbebex.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_radar_view)
    RadarView radarView;
    @BindView(R.id.search_tip_tv)
    TextView searchtip;

    private BluetoothUtils mBluetoothUtils;
    /**
     * Matched devices in discovery order. The dialog keeps this same list object, so a list
     * position maps straight to its device.
     */
    private List<BluetoothLeDevice> bluetooths = new ArrayList<>();
    /**
     * Addresses already listed, used to skip repeat reports from the same device.
     */
    private Set<String> addresses = new HashSet<>();
    private BluetoothListDialog dialog;
    private BluetoothLeScanner mScanner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // JELLY_BEAN_MR2 is API level 18, so this branch needs level 19 or above; older devices
        // only get the unsupported message.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            radarView.setSearching(true);
            addresses.clear();

            mBluetoothUtils = new BluetoothUtils(getApplicationContext());

            mScanner = new BluetoothLeScanner(new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    BluetoothLeDevice deviceLe = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());
                    Log.e("Tag", "device--> " + device);

                    if (deviceLe != null) {
                        try {
                            // Example: "Smart Umbrella" lowercases to "smart umbrella" and
                            // matches. "SmartBand" fails the suffix test, and a second report from
                            // an already listed address fails the set test. Any exception from
                            // these checks is caught and printed rather than escaping the
                            // callback.
                            if (!TextUtils.isEmpty(deviceLe.getName()) && deviceLe.getName().toLowerCase().startsWith("smart") && deviceLe.getName().toLowerCase().endsWith("umbrella") && !addresses.contains(deviceLe.getAddress())) {
                                bluetooths.add(deviceLe);
                                addresses.add(deviceLe.getAddress());

                                // The scan callback may run off the main thread, so creating and
                                // updating the dialog is posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first match builds the dialog from the list; later
                                        // matches refresh its names, and show brings the dialog
                                        // back if the user had dismissed it.
                                        if (dialog == null) {
                                            dialog = new BluetoothListDialog(SearchActivity.this, bluetooths);
                                        } else {
                                            dialog.notifyBluetoothList(bluetooths);
                                        }
                                        dialog.show();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, mBluetoothUtils);

            mScanner.scanLeDevice(30000, true);
            mScanner.setScanStateListener(scanStateListener);

            getBaseApplication().registerBluetoothStateListenner(onBluetoothStateListenner);
        } else {
            searchtip.setText(getString(R.string.bluetooth_connect_no_support));
            radarView.setSearching(false);
        }
    }

    /**
     * Only logs each Bluetooth state change; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    BaseApplication.OnBluetoothStateListenner onBluetoothStateListenner = new BaseApplication.OnBluetoothStateListenner() {
        @Override
        public void changeState(int state) {
            LogUtils.i("state:" + state);
        }
    };

    /**
     * Mirrors the scanner state: true turns on the radar animation and shows the searching text,
     * false stops it and shows the finished text.
     */
    BluetoothLeScanner.ScanStateListener scanStateListener = new BluetoothLeScanner.ScanStateListener() {
        @Override
        public void scan(boolean isScaning) {
            if (isScaning) {
                radarView.setSearching(true);
                searchtip.setText("搜索中...");
            } else {
                radarView.setSearching(false);
                searchtip.setText("搜索完成");
                // Once a scan ends, tapping the tip starts another 30 s scan. Clearing the
                // addresses and the list lets devices found earlier match again, each listed once.
                searchtip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mScanner != null) {
                            addresses.clear();
                            bluetooths.clear();
                            if (dialog != null) {
                                // The dialog is refreshed with the now empty list, so stale names
                                // vanish before new results arrive.
                                dialog.notifyBluetoothList(bluetooths);
                            }
                            mScanner.scanLeDevice(30000, true);
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBaseApplication().unregisterBluetoothStateListenner(onBluetoothStateListenner);
        // A scan still running when the screen closes is stopped, so no late match reaches it.
        if (mScanner != null) {
            mScanner.scanLeDevice(-1, false);
        }
    }

    @OnClick(R.id.back_ibt)
    void back() {
        finish();
    }

    /**
     * A non-static inner class, so its item click can reach radarView and finish the enclosing
     * SearchActivity. It shows one name per device in list order, with the bottom layout hidden.
     */
    public class BluetoothListDialog extends BaseDialog {
        @BindView(R.id.dialog_title_tv)
        TextView mTitle;
        @BindView(R.id.dialog_listview)
        ListView mListView;
        @BindView(R.id.dialog_bottom_ll)
        LinearLayout bottomLinearLayout;

        /**
         * The adapter's backing data. notifyBluetoothList refills this same list rather than
         * replacing it, so the adapter keeps seeing it.
         */
        public List<String> bluetoothNames = new ArrayList<>();
        private ArrayAdapter adapter;
        Activity activity;

        public BluetoothListDialog(final Activity activity, final List<BluetoothLeDevice> bluetoothLeDevices) {
            super(activity);
            setContentView(R.layout.dialog_list);
            ButterKnife.bind(this);
            this.activity = activity;
            mTitle.setText(activity.getString(R.string.choose_bluetooth));
            bottomLinearLayout.setVisibility(View.GONE);

            for (BluetoothLeDevice bluetoothLeDevice : bluetoothLeDevices) {
                bluetoothNames.add(bluetoothLeDevice.getName());
                Log.e("tag", "name--> " + bluetoothLeDevice.getName());
            }

            adapter = new ArrayAdapter<>(activity, android.R.layout.simple_expandable_list_item_1, bluetoothNames);
            mListView.setAdapter(adapter);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // bluetoothNames is built from this same list in the same order, so a row's
                    // position is also its device's index. Because SearchActivity passes its own
                    // bluetooths list, this reads the latest contents.
                    BluetoothLeDevice bluetoothLeDevice = bluetoothLeDevices.get(position);
                    SearchActivity.this.getBaseApplication().startBluetoothLeWork(bluetoothLeDevice);
                    radarView.setSearching(false);
                    BluetoothListDialog.this.dismiss();
                    // Closing the screen also stops the scan through onDestroy.
                    SearchActivity.this.finish();
                }
            });
        }

        public void notifyBluetoothList(List<BluetoothLeDevice> bluetoothLeDevices) {
            bluetoothNames.clear();
            for (BluetoothLeDevice bluetoothLeDevice : bluetoothLeDevices) {
                bluetoothNames.add(bluetoothLeDevice.getName());
            }
            // Without this the ListView would keep drawing the old rows.
            adapter.notifyDataSetChanged();
        }
    }
}
