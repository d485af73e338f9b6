/*
 * Application singleton that starts the map SDK, JPush and Baidu location on launch, and reads the
 * stored language. It also runs the single Bluetooth LE session. The launch screen triggers a scan
 * for a device whose name fits the smart…umbrella pattern, then binds BluetoothLeService and
 * registers a receiver for its GATT broadcasts. Service discovery fills two characteristics, which
 * readUUID04 and writeUUID01 need before they do anything. Data broadcasts are decoded into UV,
 * temperature and power values and sent to static listener sets. A disconnect shows a tip
 * activity, triggers a reconnect and pauses the RSSI polling that a main-looper handler runs
 * through an AsyncTask.
 */
package com.welbebex.ui.controllers.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.welbebex.R;
import com.welbebex.ui.controllers.LaunchActivity;
import com.welbebex.ui.controllers.SearchActivity;
import com.welbebex.ui.controllers.TipActivity;
import com.welbebex.ui.service.BluetoothLeService;
import com.welbebex.utils.BluetoothLeScanner;
import com.welbebex.utils.BluetoothUtils;
import com.welbebex.utils.PreferenceUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;
import uk.co.alt236.bluetoothlelib.util.ByteUtils;

public class BaseApplication extends Application {
	/**
	 * Set by the constructor, so it points at the last instance built; getApp builds one itself
	 * when none exists.
	 */
	protected static BaseApplication mInstance;
	/**
	 * State codes passed to listeners through notifyBluetoothState; the field state keeps the
	 * latest one, or -1 before any report.
	 */
	public static final int BLUETOOTH_NOT_FOUND = 0;
	public static final int BLUETOOTH_CONNECT_ING = 1;
	public static final int BLUETOOTH_CONNECT_SUCCESS = 2;
	public static final int BLUETOOTH_CONNECT_004 = 3;
	public static final int BLUETOOTH_CONNECT_FAIL = 4;

	/**
	 * Language suffix used in JPush tags; onCreate sets it from the stored setting: 0 gives cn, 1
	 * gives en, any other value hk.
	 */
	public static String APP_STRING_LANGUAGE = "cn";

	private LocationClient locationClient = null;
	/**
	 * Slot 0 holds the city listener and slot 1 the street listener, indexed by initLocation.
	 */
	private final BDLocationListener[] locationListenners = new BDLocationListener[2];

	private BluetoothLeService mBluetoothLeService = null;
	/**
	 * Filled by displayGattServices after service discovery and cleared by clearData;
	 * characteristic04 being non-null is what isUUID04 reports.
	 */
	private BluetoothGattCharacteristic characteristic01 = null;
	private BluetoothGattCharacteristic characteristic04 = null;
	/**
	 * The first matching scanned device; once set, scanBluetooth reconnects it instead of scanning
	 * again.
	 */
	private BluetoothLeDevice bluetoothLeDevice = null;

	private BluetoothUtils mBluetoothUtils;
	private BluetoothLeScanner mScanner;

	private DisplayMetrics displayMetrics = null;
	private int state = -1;
	/**
	 * Latest decoded readings, written by the GATT receiver and reset to zero by clearData.
	 */
	public int uvdata = 0;
	public float temperaturedata = 0;
	public int powerdata = 0;
	/**
	 * Connects to mDeviceAddress as soon as the service binds, so startBluetoothLeWork must set
	 * that address before it binds.
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder service) {
			try {
				BluetoothLeService.LocalBinder localBinder = (BluetoothLeService.LocalBinder) service;
				mBluetoothLeService = localBinder.getService();
				if (!mBluetoothLeService.initialize()) {
					notifyBluetoothState(BLUETOOTH_CONNECT_FAIL);
				}
				boolean isConnect = mBluetoothLeService.connect(mDeviceAddress);
				if (!isConnect) {
					notifyBluetoothState(BLUETOOTH_CONNECT_FAIL);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// Dropping the reference makes every later read and write skip its work, and listeners
			// see a failed connection.
			mBluetoothLeService = null;
			notifyBluetoothState(BLUETOOTH_CONNECT_FAIL);
		}
	};

	private PreferenceUtils preferenceUtils;

	public BaseApplication() {
		mInstance = this;
	}

	public void onCreate() {
		super.onCreate();

		// Created first because openTip and the location listener both read settings through it.
		preferenceUtils = new PreferenceUtils(getApplicationContext());

		SDKInitializer.initialize(this);
		// JPush初始化
		JPushInterface.setDebugMode(false); // 设置调试模式
		JPushInterface.init(this); // 初始化

		// 启动百度定位
		initLocation(false);
		// 设置语言
		int langage = preferenceUtils.getInt(
				"setting_int_language", 0);
		APP_STRING_LANGUAGE = langage == 0 ? "cn" : (langage == 1 ? "en" : "hk");
	}

	/**
	 * Returns the instance the framework created; if none exists yet, it builds one and calls
	 * onCreate on it directly.
	 */
	public static BaseApplication getApp() {
		if (mInstance == null) {
			mInstance = new BaseApplication();
			mInstance.onCreate();
		}
		return mInstance;
	}

	/**
	 * Only the launch screen triggers a scan; other activities are ignored.
	 */
	public void addActivity(Activity activity) {
		// 启动页时开始扫描蓝牙
		if (activity instanceof LaunchActivity) {
			scanBluetooth();
		}
	}

	/**
	 * Reports NOT_FOUND first, then, only on API levels strictly above 18, either starts a 30000
	 * ms scan or reconnects the remembered device.
	 */
	public void scanBluetooth() {
		notifyBluetoothState(BLUETOOTH_NOT_FOUND);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (bluetoothLeDevice == null) {
				mBluetoothUtils = new BluetoothUtils(getApplicationContext());
				mScanner = new BluetoothLeScanner(new BluetoothAdapter.LeScanCallback() {

					@Override
					public void onLeScan(BluetoothDevice device, int rssi,
							byte[] scanRecord) {
						BluetoothLeDevice deviceLe = new BluetoothLeDevice(
								device, rssi, scanRecord,
								System.currentTimeMillis());
						// The null check lets only the first advertisement whose lowercased name
						// starts with smart and ends with umbrella start the connection, e.g.
						// Smart-Umbrella; later callbacks during the same scan are ignored.
						if (bluetoothLeDevice == null && deviceLe != null
								&& !TextUtils.isEmpty(deviceLe.getName())
								&& deviceLe.getName().toLowerCase()
										.startsWith("smart")
								&& deviceLe.getName().toLowerCase()
										.endsWith("umbrella")) {
							bluetoothLeDevice = deviceLe;
							startBluetoothLeWork(bluetoothLeDevice);
							mScanner.scanLeDevice(-1, false);
						}
					}
				}, mBluetoothUtils);
				mScanner.scanLeDevice(30000, true);
			} else {

				startBluetoothLeWork(bluetoothLeDevice);
			}
		}
	}

	/**
	 * Keeps any device already stored and does nothing when characteristic04 is already known. The
	 * address is copied before bindService because onServiceConnected connects to it.
	 */
	public void startBluetoothLeWork(BluetoothLeDevice bluetoothLeDevice) {
		if (this.bluetoothLeDevice == null) {
			this.bluetoothLeDevice = bluetoothLeDevice;
		}
		if (!isUUID04()) {
			notifyBluetoothState(BLUETOOTH_CONNECT_ING);
			mDeviceAddress = bluetoothLeDevice.getAddress();
			Intent gattServiceIntent = new Intent(BaseApplication.this,
					BluetoothLeService.class);
			bindService(gattServiceIntent, mServiceConnection,
					BIND_AUTO_CREATE);
			registerGattUpdateReceiver();
		}
	}

	// Set while mGattUpdateReceiver is registered, so it is registered at most once.
	private boolean isGattUpdateReceiverRegistered;

	/**
	 * API 33 and later require an export flag when registering; RECEIVER_NOT_EXPORTED limits
	 * delivery to broadcasts from this app.
	 */
	private void registerGattUpdateReceiver() {
		if (isGattUpdateReceiverRegistered) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(),
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
		}
		isGattUpdateReceiverRegistered = true;
	}

	public boolean isUUID04() {
		return characteristic04 != null;
	}

	private String mDeviceAddress;
	private int bluetoothRiss = 0;

	/**
	 * Dispatches the service's broadcasts by action string; it runs on the main thread, as the
	 * handler's messages do.
	 */
	private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if ("com.welbebex.ACTION_GATT_CONNECTED".equals(action)) {
				// A connection starts the 3 s RSSI polling through the handler.
				handler.sendEmptyMessage(TYPE_READRSSI_START);
				// 启动定时器访问rssi
				notifyBluetoothState(BLUETOOTH_CONNECT_SUCCESS);
			} else if ("com.welbebex.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				// A drop raises the disconnect tip, asks the still-bound service to reconnect to
				// the same address, and reports failure.
				openTip(TIP_CONNECT);
				if (mBluetoothLeService != null && bluetoothLeDevice != null) {
					mBluetoothLeService.connect(bluetoothLeDevice.getAddress());
				}
				notifyBluetoothState(BLUETOOTH_CONNECT_FAIL);
			} else if ("com.welbebex.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				// Service discovery is the point where the two characteristics become available.
				displayGattServices(mBluetoothLeService.getSupportedGattServices());
			} else if ("com.welbebex.ACTION_DATA_AVAILABLE".equals(action)) {
				byte[] dataArr = intent
						.getByteArrayExtra("com.welbebex.EXTRA_DATA_RAW");
				String data = ByteUtils.byteArrayToHexString(dataArr);
				// A packet whose hex text equals this fixed pattern goes to the photo listener
				// when one is set; otherwise any packet of six or more bytes is decoded as
				// readings.
				if ("[22, FF, FF, FF, FF, 2B]".equals(data)
						&& onBluetoothPhotoListenner != null) {
					onBluetoothPhotoListenner.photo(true);
				} else if (dataArr != null && dataArr.length > 5) {

					// When the first byte is 34, UV is forced to 0; otherwise byte 1 is the UV
					// reading.
					if ((dataArr[0] & 0xff) == 34) {
						uvdata = 0;
					} else {
						uvdata = dataArr[1] & 0xff;
					}

					// Temperature is a little-endian 16-bit value in hundredths: bytes 2 and 3 of
					// 0x10 and 0x09 give 9*256+16 = 2320, so 23.2.
					int t1 = dataArr[2] & 0xff;
					int t2 = dataArr[3] & 0xff;
					int tdata = t2 * 256 + t1;
					temperaturedata = tdata / 100.0f;
					// Byte 4 is the power value; below 15 it raises the low-power tip, which
					// openTip shows at most once.
					powerdata = dataArr[4] & 0xff;
					if (powerdata < 15) {
						openTip(TIP_POWER);
					}
					// Listeners get UV divided by 10 with integer division, e.g. 57 becomes 5,
					// while the uvdata field keeps 57.
					notifyBluetoothData(uvdata / 10, temperaturedata, powerdata);

					Log.e("Tag", "data--> " + data+" "+((dataArr[0] & 0xff)+""));
				}
			} else if ("com.welbebex.ACTION_RSSI".equals(action)) {
				try {
					int rssi = intent.getIntExtra(
							"com.welbebex.EXTRA_DATA_RSSI", -1);
					// Stored as a magnitude, e.g. -67 becomes 67; a missing extra gives 1.
					bluetoothRiss = Math.abs(rssi);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.welbebex.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.welbebex.ACTION_GATT_DISCONNECTED");
		intentFilter
				.addAction("com.welbebex.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.welbebex.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.welbebex.ACTION_RSSI");
		intentFilter.addAction("com.welbebex.EXTRA_DATA_RSSI");

		return intentFilter;
	}

	@TargetApi(18)
	private void displayGattServices(List<BluetoothGattService> gattServices) {
		if (gattServices == null)
			return;
		for (BluetoothGattService gattService : gattServices) {
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService
					.getCharacteristics();
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				String uuid = gattCharacteristic.getUuid().toString();
				if (uuid.contains("0000fff1-0000-1000-8000-00805f9b34fb")) {
					characteristic01 = gattCharacteristic;
				} else if (uuid
						.contains("0000fff4-0000-1000-8000-00805f9b34fb")) {
					characteristic04 = gattCharacteristic;
					notifyBluetoothState(BLUETOOTH_CONNECT_004);
				}
			}

		}

	}

	/**
	 * Sends a single byte, 1 to open and 0 to close; it does nothing until characteristic01 is
	 * discovered and the service is bound.
	 */
	public void writeUUID01(boolean isOpen) {
		byte[] bytes = new byte[1];
		if (isOpen) {
			bytes[0] = 1;
		} else {
			bytes[0] = 0;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (characteristic01 != null && mBluetoothLeService != null) {
				characteristic01.setValue(bytes);
				mBluetoothLeService.writeCharacteristic(characteristic01);
			}
		}

	}

	public void readUUID04() {
		// Same as readUUID04(true), so it also writes 1 to characteristic01 first.
		readUUID04(true);
	}

	// 读写004设备
	private BluetoothGattCharacteristic mNotifyCharacteristic;

	@TargetApi(18)
	public void readUUID04(boolean isOpen) {
		writeUUID01(isOpen);
		registerBluetoothReceiver();

		if (characteristic04 != null && mBluetoothLeService != null) {
			// 不为空

			final int charaProp = characteristic04.getProperties();
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {

				if (mNotifyCharacteristic != null) {
					mBluetoothLeService.setCharacteristicNotification(
							mNotifyCharacteristic, false);
					mNotifyCharacteristic = null;
				}
				mBluetoothLeService.readCharacteristic(characteristic04);
			}
			if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
				mNotifyCharacteristic = characteristic04;
				mBluetoothLeService.setCharacteristicNotification(
						characteristic04, true);
			}
		}
	}

	public static final int TIP_CONNECT = 0;
	public static final int TIP_POWER = 1;
	/**
	 * Never cleared in this class, so the low-power tip appears at most once per process.
	 */
	private boolean isPowerTip = false;

	/**
	 * Handler message codes that start and stop RSSI polling.
	 */
	private static final int TYPE_READRSSI_START = 1489;
	private static final int TYPE_READRSSI_STOP = 1490;

	/**
	 * <br>
	 * 功能简述:蓝牙断开和电量不足提示
	 * 
	 * @param type 提示类型
	 */
	public void openTip(final int type) {
		// No tips appear while the search screen is current.
		if (AppManager.getAppManager().currentActivity() instanceof SearchActivity) {
			return;
		}
		// The disconnect tip is shown only when the stored setting is nonzero. It also starts
		// street-level location so the place of loss is saved, and pauses RSSI polling for one
		// minute.
		if (type == TIP_CONNECT) {

			int connectIndex = preferenceUtils.getInt(
					"setting_int_connect_index", 0);
			if (connectIndex != 0) {
				// 获取位置信息
				initLocation(true);

				Intent intent = new Intent(getApplicationContext(),
						TipActivity.class);
				intent.putExtra("intent_string_info",
						getString(R.string.bluetooth_disconnect_hint));
				intent.putExtra(TipActivity.INTENT_STRING_SOUND_TYPE,
						TipActivity.SOUND_CONNECT);
				// Needed because the activity is started from the application context rather than
				// from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// 停止rssi读取，一分钟后重新启动
				handler.sendEmptyMessage(TYPE_READRSSI_STOP);
				// 60 * 1000 ms is one minute; the start message is ignored if polling is already
				// running again by then.
				handler.sendEmptyMessageDelayed(TYPE_READRSSI_START, 60 * 1000);
			}
		} else if (TIP_POWER == type) {
			// 电量不足
			int powerIndex = preferenceUtils.getInt(
					"setting_int_power_index", 0);
			if (powerIndex != 0 && !isPowerTip) {
				isPowerTip = true;
				Intent intent = new Intent(getApplicationContext(),
						TipActivity.class);
				intent.putExtra(TipActivity.INTENT_STRING_SOUND_TYPE,
						TipActivity.SOUND_POWER);
				intent.putExtra("intent_string_info",
						getString(R.string.bluetooth_low_power_hint));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}

	}

	/**
	 * Polls RSSI every 3000 ms while readRSSI returns true. cancel(true) interrupts the sleep, and
	 * the caught exception ends the loop.
	 */
	private class ReadRSSITask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			isLoopReadRSSI = true;
			while (isLoopReadRSSI) {
				try {
					if (mBluetoothLeService != null) {
						Thread.sleep(3000);
						isLoopReadRSSI = mBluetoothLeService.readRSSI();
					}
				} catch (Exception e) {
					e.printStackTrace();
					isLoopReadRSSI = false;
				}
			}
			return null;
		}

	}

	private boolean isLoopReadRSSI;

	/**
	 * True only while the task's status is RUNNING, so a finished task allows a new one to start.
	 */
	public boolean isRunning() {
		return (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED && asyncTask
				.getStatus() == AsyncTask.Status.RUNNING);
	}

	// 定时访问rssi的任务
	private ReadRSSITask asyncTask;

	/**
	 * Registers the GATT receiver at most once and swallows any exception from registration.
	 */
	public void registerBluetoothReceiver() {
		try {
			registerGattUpdateReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void finishBluetooth() {
		finishBluetooth(true);
	}

	/**
	 * Disconnects the service if one is bound, then drops all connection state through
	 * logoutBluetoothData.
	 */
	public void finishBluetooth(boolean isClose) {
		try {
			// 断开蓝牙服务
			if (mBluetoothLeService != null) {
				mBluetoothLeService.disconnect();
			}
			logoutBluetoothData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the service and device references, clears readings, then unbinds and unregisters. The
	 * flag is cleared so that a later registerGattUpdateReceiver registers again. Exceptions, such
	 * as unbinding when not bound, are caught, so teardown stops at the first failure.
	 */
	public void logoutBluetoothData() {
		try {
			this.mBluetoothLeService = null;
			this.bluetoothLeDevice = null;
			clearData();
			if (mServiceConnection != null) {
				unbindService(mServiceConnection);
			}
			if (mGattUpdateReceiver != null) {
				isGattUpdateReceiverRegistered = false;
				unregisterReceiver(mGattUpdateReceiver);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing characteristic04 makes isUUID04 false, so the next startBluetoothLeWork binds
	 * again.
	 */
	public void clearData() {
		this.characteristic01 = null;
		this.characteristic04 = null;
		this.uvdata = 0;
		this.temperaturedata = 0.0f;
		this.powerdata = 0;
	}

	/**
	 * In street mode it saves the street and its coordinates as the lost place. Otherwise, or when
	 * the street is empty, it handles the city, and the first non-empty city stops the shared
	 * client.
	 */
	private class LocationListenner implements BDLocationListener {

		private boolean isStreet;

		public LocationListenner(boolean isStreet) {
			this.isStreet = isStreet;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				if (this.isStreet && !TextUtils.isEmpty(location.getStreet())) {
					// 丢失的地点信息
					preferenceUtils.commitString(
							"app_string_lostplace",
							location.getStreet());
					preferenceUtils.commitFloat(
							"app_float_lostlatitude",
							(float) location.getLatitude());
					preferenceUtils.commitFloat(
							"app_float_lostlongitude",
							(float) location.getLongitude());
				} else if (location.getCity() != null
						&& !location.getCity().equals("")) {
					locationClient.stop();
					String city = location.getCity();
					// Only names longer than one character that end in 市 are used; the suffix is
					// dropped, e.g. 上海市 becomes 上海, and a city without it is not saved.
					if (location.getCity().length() - 1 > 0
							&& location.getCity().endsWith("市")) {
						city = location.getCity().substring(0, city.length() - 1);
						String oldCity = preferenceUtils.getString(
								"app_string_cityname", "");
						// A changed city is saved and sent to JPush as the tag city_language, e.g.
						// 上海_cn.
						if (city != null && !city.equals(oldCity)) {
							preferenceUtils.commitString(
									"app_string_cityname", city);
							Set<String> set = new HashSet<String>();
							set.add(city + "_" + APP_STRING_LANGUAGE);
							JPushInterface.setTags(getApplicationContext(),
									set, null);
						}
					}
				}
			}
		}

	}

	/**
	 * 初始化定位sdk
	 * 
	 * @param isStreet 是否记录街道位置
	 */
	private void initLocation(boolean isStreet) {
		// The client and its options are built once, with updates every 2000 ms. One listener of
		// each kind, street or city, is added; a later call of the same kind reuses it.
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			LocationClientOption option = new LocationClientOption();
			option.setAddrType("all");// 返回的定位结果包含地址信息
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setScanSpan(2000);
			locationClient.setLocOption(option);
		}
		int kind = isStreet ? 1 : 0;
		if (locationListenners[kind] == null) {
			locationListenners[kind] = new LocationListenner(isStreet);
			locationClient.registerLocationListener(locationListenners[kind]);
		}
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * Static, so listeners outlive any instance; registering adds an object once and replays the
	 * last state unless it is still -1.
	 */
	public static Set<OnBluetoothStateListenner> stateListeners = new HashSet<BaseApplication.OnBluetoothStateListenner>();

	/**
	 * 
	 * <br>
	 * 功能简述:蓝牙状态监听
	 */
	public interface OnBluetoothStateListenner {
		void changeState(int state);
	}

	/**
	 * 
	 * <br>
	 * 功能简述:注册蓝牙状态监听方法
	 */
	public void registerBluetoothStateListenner(
			OnBluetoothStateListenner onBluetoothStateListenner) {
		if (!stateListeners.contains(onBluetoothStateListenner)) {
			stateListeners.add(onBluetoothStateListenner);
		}
		if (this.state != -1) {
			onBluetoothStateListenner.changeState(this.state);
		}
	}

	/**
	 * 
	 * <br>
	 * 功能简述:取消蓝牙状态监听方法
	 */
	public void unregisterBluetoothStateListenner(
			OnBluetoothStateListenner onBluetoothStateListenner) {
		if (stateListeners.contains(onBluetoothStateListenner)) {
			stateListeners.remove(onBluetoothStateListenner);
		}
	}

	/**
	 * 
	 * <br>
	 * 功能简述:蓝牙状态改变后的回调方法
	 */
	private void notifyBluetoothState(int state) {
		// The state is stored before notifying so that listeners registered later receive it.
		this.state = state;
		for (OnBluetoothStateListenner listenner : stateListeners) {
			listenner.changeState(state);
		}
	}

	/**
	 * 
	 * <br>
	 * 功能简述:蓝牙数据监听
	 */
	public interface OnBluetoothDataListenner {
		void data(int uvdata, float temperaturedata, int powerdata);
	}

	public interface OnBluetoothPhotoListenner {
		void photo(boolean isTakePhoto);
	}

	/**
	 * Static like stateListeners; notifyBluetoothData sends each decoded reading to every member.
	 */
	public static Set<OnBluetoothDataListenner> dataListeners = new HashSet<BaseApplication.OnBluetoothDataListenner>();

	/**
	 * Bound to the main looper, so the RSSI task is created and executed on the main thread. START
	 * is ignored while a task runs, and STOP only cancels a running one.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TYPE_READRSSI_START: {
				if (!isRunning()) {
					asyncTask = new ReadRSSITask();
					asyncTask.execute();
				}
			}
				break;
			case TYPE_READRSSI_STOP: {
				if (isRunning()) {
					asyncTask.cancel(true);
				}
			}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * A single photo listener; setting a new one replaces the old, and null sends the pattern
	 * packet to decoding instead.
	 */
	private OnBluetoothPhotoListenner onBluetoothPhotoListenner;

	/**
	 * 
	 * <br>
	 * 功能简述:注册蓝牙数据监听方法
	 */
	public void registerBluetoothDataListenner(
			OnBluetoothDataListenner onBluetoothDataListenner) {
		if (!dataListeners.contains(onBluetoothDataListenner)) {
			dataListeners.add(onBluetoothDataListenner);
		}
	}

	/**
	 * 
	 * <br>
	 * 功能简述:取消蓝牙数据监听方法
	 */
	public void unregisterBluetoothDataListenner(
			OnBluetoothDataListenner onBluetoothDataListenner) {
		if (dataListeners.contains(onBluetoothDataListenner)) {
			dataListeners.remove(onBluetoothDataListenner);
		}
	}

	/**
	 * 
	 * <br>
	 * 功能简述:通知蓝牙数据
	 * <p>
	 * <br>
	 * 
	 * @param uvdata 紫外线强度数据
	 * @param temperaturedata 温度数据
	 * @param powerdata 电量数据
	 */
	public static void notifyBluetoothData(int uvdata, float temperaturedata,
			int powerdata) {
		for (OnBluetoothDataListenner listenner : dataListeners) {
			listenner.data(uvdata, temperaturedata, powerdata);
		}
	}

	public void setOnBluetoothPhotoListenner(
			OnBluetoothPhotoListenner onBluetoothPhotoListenner) {
		this.onBluetoothPhotoListenner = onBluetoothPhotoListenner;
	}

	/**
	 * 屏幕密度
	 */
	public float getScreenDensity() {
		// Metrics are read once from resources and cached; setDisplayMetrics can replace them.
		if (displayMetrics == null) {
			setDisplayMetrics(BaseApplication.this.getResources()
					.getDisplayMetrics());
		}
		return displayMetrics.density;
	}

	/**
	 * 屏幕高度
	 */
	public int getScreenHeight() {
		if (displayMetrics == null) {
			setDisplayMetrics(BaseApplication.this.getResources()
					.getDisplayMetrics());
		}
		return displayMetrics.heightPixels;
	}

	/**
	 * 屏幕宽度
	 */
	public int getScreenWidth() {
		if (displayMetrics == null) {
			setDisplayMetrics(BaseApplication.this.getResources()
					.getDisplayMetrics());
		}
		return displayMetrics.widthPixels;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	public int dp2px(float dpValue) {
		// Adds 0.5 before truncating in order to round: 10 dp at density 2.75 gives 27.5 + 0.5 =
		// 28 px.
		return (int) ((dpValue * getScreenDensity()) + 0.5f);
	}

	public int px2dp(float pxValue) {
		// Same rounding in the other direction: 28 px at density 2.75 gives about 10.18 + 0.5,
		// truncated to 10.
		return (int) (pxValue / getScreenDensity() + 0.5f);
	}

	/** 获取app主目录绝对路径 **/
	public String getFilesDirPath() {
		return getFilesDir().getAbsolutePath();
	}

	/** 获取app缓存目录绝对路径 **/
	public String getCacheDirPath() {
		return getCacheDir().getAbsolutePath();
	}
}
