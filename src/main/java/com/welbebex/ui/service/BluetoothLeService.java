/*
 * Bound service that owns one BluetoothGatt link and turns its callbacks into package-only
 * broadcasts. Callers bind, call initialize to get the adapter, then connect by address. The
 * callback starts service discovery on connection. Only after ACTION_GATT_SERVICES_DISCOVERED do
 * getSupportedGattServices, reads, writes and notification settings have characteristics to act
 * on. Read and notified values arrive as ACTION_DATA_AVAILABLE with the raw bytes, and RSSI as
 * ACTION_RSSI. The gatt and address fields are shared by connect, disconnect and close, and
 * unbinding closes the link.
 */
package com.welbebex.ui.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * Holds the GATT link to the umbrella for the application, which binds to it. Every GATT event is
 * sent as a broadcast to this package (see BaseApplication's receiver).
 */
@TargetApi(18)
public class BluetoothLeService extends Service {
    /**
     * These names are private, so receivers must repeat the exact strings.
     */
    private final static String ACTION_GATT_CONNECTED = "com.welbebex.ACTION_GATT_CONNECTED";
    private final static String ACTION_GATT_DISCONNECTED = "com.welbebex.ACTION_GATT_DISCONNECTED";
    private final static String ACTION_GATT_SERVICES_DISCOVERED = "com.welbebex.ACTION_GATT_SERVICES_DISCOVERED";
    private final static String ACTION_DATA_AVAILABLE = "com.welbebex.ACTION_DATA_AVAILABLE";
    private final static String ACTION_RSSI = "com.welbebex.ACTION_RSSI";
    private final static String EXTRA_DATA_RAW = "com.welbebex.EXTRA_DATA_RAW";
    private final static String EXTRA_DATA_RSSI = "com.welbebex.EXTRA_DATA_RSSI";

    // 通知开关描述符 (Client Characteristic Configuration)
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Address of the last connectGatt call; connect compares against it to decide whether the
     * existing gatt can be reused.
     */
    private String mBluetoothDeviceAddress;
    private BluetoothGatt mBluetoothGatt;

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(new Intent(ACTION_GATT_CONNECTED));
                // 连接后查找服务
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The gatt stays open on disconnection, so a later connect() to the same address
                // can reuse it.
                broadcastUpdate(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery broadcasts nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Reads and notifications share ACTION_DATA_AVAILABLE, so receivers cannot tell
                // which one produced the bytes.
                broadcastData(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Fires only for characteristics whose notification was turned on with
            // setCharacteristicNotification.
            broadcastData(characteristic.getValue());
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Intent intent = new Intent(ACTION_RSSI);
                intent.putExtra(EXTRA_DATA_RSSI, rssi);
                broadcastUpdate(intent);
            }
        }
    };

    private void broadcastData(byte[] data) {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.putExtra(EXTRA_DATA_RAW, data);
        broadcastUpdate(intent);
    }

    private void broadcastUpdate(Intent intent) {
        // 只发给本应用
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Hands back this same instance, so the binder serves only clients in this process.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Runs after the last client unbinds. close() drops the gatt, so a later connect() opens a new
     * link.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // 解绑时释放连接
        close();
        return super.onUnbind(intent);
    }

    /**
     * Takes the adapter from the BluetoothManager; false when the phone has none.
     */
    public boolean initialize() {
        // The manager is fetched once and kept; the adapter is read again on every call.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                return false;
            }
        }
        // getAdapter returns null on a phone without Bluetooth, which makes initialize return
        // false.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        return mBluetoothAdapter != null;
    }

    /**
     * Connects to the device at address. A link already made to the same address is reconnected
     * instead of opening another one. The result comes later through the GATT callback.
     */
    public boolean connect(final String address) {
        // initialize must have succeeded first, otherwise every address is refused.
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        // Same address with a live gatt: gatt.connect() reconnects it, which is the path after
        // disconnect(). After close() the gatt is null, so a new one is made.
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            return mBluetoothGatt.connect();
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        // autoConnect false asks for a direct connection now, rather than waiting for the device
        // to show up.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return true;
    }

    /**
     * Drops the link but keeps the gatt; ACTION_GATT_DISCONNECTED follows from the callback.
     */
    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    /**
     * Releases and nulls the gatt. Until the next connect, the read, write and notification
     * methods do nothing, readRSSI returns false and getSupportedGattServices returns null.
     */
    private void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt != null) {
            // The value comes back through onCharacteristicRead as ACTION_DATA_AVAILABLE; a failed
            // read broadcasts nothing.
            mBluetoothGatt.readCharacteristic(characteristic);
        }
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt != null) {
            // The characteristic's value must be set first; no write result is broadcast, since
            // onCharacteristicWrite is not overridden.
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Turns notification of the characteristic on or off, locally and, where the characteristic
     * has the configuration descriptor, on the device as well.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothGatt == null) {
            return;
        }
        // This only lets onCharacteristicChanged fire on the phone; the descriptor write below
        // tells the device to send.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            // The outcome of this write is not reported, since onDescriptorWrite is not
            // overridden.
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null) {
            return null;
        }
        // Empty until service discovery has finished.
        return mBluetoothGatt.getServices();
    }

    /**
     * Asks the device for its signal strength; the answer comes as ACTION_RSSI. False when there
     * is no link or the read could not be issued.
     */
    public boolean readRSSI() {
        if (mBluetoothGatt == null) {
            return false;
        }
        return mBluetoothGatt.readRemoteRssi();
    }
}
