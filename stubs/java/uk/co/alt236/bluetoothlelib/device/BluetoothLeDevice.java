/*
 * Stand-in for BluetoothLeDevice of the uk.co.alt236 Bluetooth LE library (not served by Maven
 * Central): one scan result (the device it came from), with only the members this app calls.
 */
package uk.co.alt236.bluetoothlelib.device;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {
    private final BluetoothDevice mDevice;

    // The RSSI, scan record and time are taken as the library takes them; the app reads only the
    // device's name and address.
    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        mDevice = device;
    }

    public String getName() {
        return mDevice.getName();
    }

    public String getAddress() {
        return mDevice.getAddress();
    }
}
