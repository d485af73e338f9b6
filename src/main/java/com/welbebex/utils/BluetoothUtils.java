/*
 * Fetches the Bluetooth adapter once, at construction, from the system BluetoothManager and hands
 * it to callers.
 */
package com.welbebex.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Gives the scanner the phone's Bluetooth adapter, taken from the system BluetoothManager.
 */
public class BluetoothUtils {
    private final BluetoothAdapter mBluetoothAdapter;

    public BluetoothUtils(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a phone without Bluetooth, and callers get that null as it
        // is.
        mBluetoothAdapter = manager.getAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }
}
