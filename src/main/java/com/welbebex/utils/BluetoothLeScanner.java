/*
 * Starts and stops LE scans on the adapter from a BluetoothUtils, and posts the timed stop on a
 * main-looper handler.
 */
package com.welbebex.utils;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs one LE scan at a time for a callback. A scan started with scanLeDevice(millis, true) stops
 * by itself after millis; scanLeDevice(any, false) stops it at once. Each start and stop is
 * reported to the ScanStateListener, if one is set.
 */
public class BluetoothLeScanner {
    /**
     * On the main looper, the timed stop runs scanLeDevice on the main thread when the window
     * ends.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter.LeScanCallback mLeScanCallback;
    private final BluetoothUtils mBluetoothUtils;
    private ScanStateListener scanStateListener;

    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            // The duration is ignored when stopping.
            scanLeDevice(-1, false);
        }
    };

    public BluetoothLeScanner(BluetoothAdapter.LeScanCallback leScanCallback, BluetoothUtils bluetoothUtils) {
        mLeScanCallback = leScanCallback;
        mBluetoothUtils = bluetoothUtils;
    }

    public void scanLeDevice(int duration, boolean enable) {
        // A pending stop belongs to the previous scan: a new scan gets its own full window.
        mHandler.removeCallbacks(stopRunnable);
        if (enable) {
            // A zero or negative duration posts no stop, so the scan runs until an explicit
            // scanLeDevice(any, false).
            if (duration > 0) {
                mHandler.postDelayed(stopRunnable, duration);
            }
            mBluetoothUtils.getBluetoothAdapter().startLeScan(mLeScanCallback);
        } else {
            mBluetoothUtils.getBluetoothAdapter().stopLeScan(mLeScanCallback);
        }
        // The listener hears every call, including a stop when no scan was running.
        if (scanStateListener != null) {
            scanStateListener.scan(enable);
        }
    }

    public void setScanStateListener(ScanStateListener scanStateListener) {
        this.scanStateListener = scanStateListener;
    }

    public interface ScanStateListener {
        void scan(boolean isScaning);
    }
}
