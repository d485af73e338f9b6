/*
 * Robolectric tests that drive the app through its Bluetooth LE flow. They cover pairing,
 * connection states and data frames, the UV, temperature, battery and alert screens, and saved
 * alert choices. Each test starts from startToHome and binds the real BluetoothLeService through
 * the shadow application. It plays the umbrella by advertising to running scans, raising GATT
 * connection changes and calling the GATT callback with crafted fff4 frames. Helpers idle the main
 * looper after each stimulus, since the app reacts through posted broadcasts and handlers.
 */
package com.welbebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbebex.ui.controllers.DropActivity;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.SearchActivity;
import com.welbebex.ui.controllers.SettingActivity;
import com.welbebex.ui.controllers.SoundActivity;
import com.welbebex.ui.controllers.TemActivity;
import com.welbebex.ui.controllers.TipActivity;
import com.welbebex.ui.controllers.UvActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.ui.service.BluetoothLeService;
import com.welbebex.ui.views.ChartView;
import com.welbebex.utils.PreferenceUtils;
import com.welbebex.utils.StreamUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** The umbrella, played through Robolectric's Bluetooth shadows, and the screens that use it. */
public class BluetoothTest extends TestSupport {
    /**
     * Used for the shadow umbrella that every test advertises and connects, so the app's GATT
     * lands on that device.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    /**
     * Reads and writes the same preferences the app uses, so tests can set alert choices and check
     * saved places.
     */
    private final PreferenceUtils prefs = new PreferenceUtils(app);
    /**
     * Tasks handed to the AsyncTask executor, held here so the RSSI poll never runs on its own.
     */
    private final List<Runnable> rssiLoops = new ArrayList<>();
    /**
     * Every data source given to a MediaPlayer, in order, so tests can check which sound played
     * last.
     */
    private final List<DataSource> played = new ArrayList<>();
    private BluetoothLeService service;
    private BluetoothDevice umbrella;
    private BluetoothGatt gatt;
    /**
     * The notify characteristic made by connectUmbrella; frames are set on it before the callback
     * is called.
     */
    private BluetoothGattCharacteristic fff4;

    @Before
    public void umbrellaHost() {
        // The RSSI poll loops as long as the link lives: hold it rather than run it.
        ShadowPausedAsyncTask.overrideExecutor(rssiLoops::add);
        // setupService runs onCreate; registering its binder makes every bindService from the app
        // receive this very instance.
        service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        // Each source is recorded and reports a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        umbrella = device("SmartUmbrella", ADDRESS);
    }

    /**
     * Runs every task due on the paused main looper, which delivers broadcasts and posted work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the looper, which lets ButterKnife's debounce take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The adapter from the app's BluetoothManager; its shadow holds the registered LE scan
     * callbacks.
     */
    private BluetoothAdapter adapter() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private BluetoothDevice device(String name, String address) {
        // The name set on the shadow is what the app reads from this device.
        BluetoothDevice device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** The device comes within range of every running LE scan. */
    private void advertise(BluetoothDevice device) {
        // The callback list is copied because a callback may stop the scan and change the list
        // mid-loop; each device is heard at -50 dBm.
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -50, new byte[] {2, 1, 6});
        }
        idle();
    }

    /** The umbrella answers the app's scan: connection, then its fff1 and fff4 characteristics. */
    private void connectUmbrella() {
        advertise(umbrella);
        // The first GATT the app opened on the umbrella; get(0) throws if no scan picked the
        // umbrella up.
        gatt = shadowOf(umbrella).getBluetoothGatts().get(0);
        // One primary service, fff0, with a writable fff1 and a readable, notifying fff4. fff4
        // carries the 0x2902 configuration descriptor, so the service's
        // setCharacteristicNotification finds it.
        BluetoothGattService gattService = new BluetoothGattService(
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        fff4 = new BluetoothGattCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        fff4.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(fff4);
        shadowOf(gatt).addDiscoverableService(gattService);
        // The connection change reaches the service's callback, which asks for discovery and so
        // finds the service added above.
        shadowOf(umbrella).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    /** fff4's next value: [0] kind, [1] UV x10, [2..3] temperature x100 little-endian, [4] battery. */
    private void nextFrame(int uv, int hundredths, int battery) {
        // Example: 57, 0x09C4, 80 gives the bytes 0x21, 57, 0xC4, 0x09, 80, 0; 0x09C4 is 2500
        // hundredths, or 25.00 degrees.
        fff4.setValue(new byte[] {0x21, (byte) uv, (byte) hundredths, (byte) (hundredths >> 8), (byte) battery, 0});
    }

    /** The umbrella notifies a new frame on fff4. */
    private void notifyFrame(int uv, int hundredths, int battery) {
        nextFrame(uv, hundredths, battery);
        // Calls the callback the app registered, as a device notification would.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, fff4);
        idle();
    }

    private void disconnectUmbrella() {
        shadowOf(umbrella).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
    }

    /**
     * After the launcher's scan, only a matching name opens the list, and a repeated advertisement
     * adds no row. A new search keeps the old list, and a pick finishes the search and opens one
     * GATT.
     */
    @Test
    public void pairingListsAnUmbrellaOnceAndAPickConnectsIt() {
        MainActivity home = startToHome();
        // The launcher's own 30 s scan ends unanswered; the home tip offers a search.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // No callbacks left means the 30 s window ended the scan.
        assertTrue(shadowOf(adapter()).getLeScanCallbacks().isEmpty());
        click(home, R.id.main_tip_tv);
        SearchActivity search = next(home, SearchActivity.class);

        advertise(device("SmartBand", "66:77:88:99:AA:BB"));
        // A device with another name opens no list dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SearchActivity.BluetoothListDialog);
        advertise(umbrella);
        advertise(umbrella);
        // Two advertisements from the umbrella still give a single row.
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("SmartUmbrella", list.getAdapter().getItem(0));

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("搜索完成", text(search, R.id.search_tip_tv));
        assertTrue(shadowOf(adapter()).getLeScanCallbacks().isEmpty());
        // Tapping the tip after completion starts a new scan with one callback.
        click(search, R.id.search_tip_tv);
        assertEquals("搜索中...", text(search, R.id.search_tip_tv));
        assertEquals(1, shadowOf(adapter()).getLeScanCallbacks().size());
        advertise(umbrella);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        idle();
        assertTrue(search.isFinishing());
        // Exactly one GATT to the umbrella, and home shows the connecting text.
        assertEquals(1, shadowOf(umbrella).getBluetoothGatts().size());
        assertEquals(home.getString(R.string.bluetooth_connect_ing), text(home, R.id.main_tip_tv));
        // the closed screen's scan stops with it
        destroy(search);
        assertTrue(shadowOf(adapter()).getLeScanCallbacks().isEmpty());
    }

    /**
     * Checks connection states, the RSSI broadcast, a decoded reading frame and the button frame.
     */
    @Test
    public void connectionStatesReachHomeAndFramesReachListeners() {
        MainActivity home = startToHome();
        List<Integer> states = new ArrayList<>();
        app.registerBluetoothStateListenner(states::add);
        advertise(device("SmartBand", "66:77:88:99:AA:BB"));
        // An unrelated device leaves home on the not-found text.
        assertEquals(home.getString(R.string.bluetooth_not_found), text(home, R.id.main_tip_tv));

        connectUmbrella();
        // connectUmbrella produces exactly these four states, in this order.
        assertEquals(Arrays.asList(0, 1, 2, 3), states);
        assertEquals(home.getString(R.string.bluetooth_connect_004), text(home, R.id.main_tip_tv));
        // One poll task is queued once the link is up, and it is held unrun.
        assertEquals(1, rssiLoops.size());
        // One poll of the loop: the signal strength comes back as a broadcast.
        shadowOf(gatt).setRssi(-61);
        // readRSSI issues the read, and the answer comes through onReadRemoteRssi. The last
        // broadcast therefore carries -61 under the service's EXTRA_DATA_RSSI string.
        assertTrue(service.readRSSI());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(-61, sent.get(sent.size() - 1).getIntExtra("com.welbebex.EXTRA_DATA_RSSI", 0));

        List<String> data = new ArrayList<>();
        BaseApplication.OnBluetoothDataListenner listener = (uv, t, power) -> data.add(uv + " " + t + " " + power);
        app.registerBluetoothDataListenner(listener);
        // screens ask for readings again and again; a frame still comes once
        app.readUUID04();
        app.readUUID04();
        idle();
        // Clearing after the reads drops whatever they returned, so only the notified frame is
        // checked.
        data.clear();
        notifyFrame(57, 0x09C4, 80);
        // UV byte 57 arrives as 5, 0x09C4 (2500 hundredths) as 25.0 and the battery as 80.
        assertEquals(Arrays.asList("5 25.0 80"), data);
        // The button frame goes to the photo listener, not to the readings.
        List<Boolean> photos = new ArrayList<>();
        app.setOnBluetoothPhotoListenner(photos::add);
        data.clear();
        // Kind 0x22 instead of 0x21 is the button frame; it must reach only the photo listener.
        fff4.setValue(new byte[] {0x22, -1, -1, -1, -1, 0x2B});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, fff4);
        idle();
        assertTrue(photos.contains(true));
        assertTrue(data.isEmpty());
    }

    /**
     * Before a link exists, each side of the gauge reports its own hint. After connection,
     * readings land on the inside and outside values.
     */
    @Test
    public void uvReadsOutsideThenInsideOnTheGauge() {
        MainActivity home = startToHome();
        click(home, R.id.main_uv);
        UvActivity uv = next(home, UvActivity.class);
        // no city is stored yet: the screen falls back to its own name
        assertEquals(uv.getString(R.string.tab_uv), text(uv, R.id.uv_title_tv));
        // Without a link, an inside reading first asks for an outside one, and an outside reading
        // reports the Bluetooth failure.
        click(uv, R.id.uv_inside_ll);
        assertEquals(uv.getString(R.string.check_umbrella_outside), ShadowToast.getTextOfLatestToast());
        click(uv, R.id.uv_outside_ll);
        assertEquals(uv.getString(R.string.bluetooth_fail), ShadowToast.getTextOfLatestToast());

        connectUmbrella();
        Object gauge = uv.findViewById(R.id.uv_dashboard_view);
        // The value is set before the click so the app's read finds 73.
        nextFrame(73, 3000, 90);
        uv.findViewById(R.id.uv_outside_ll).performClick();
        // a higher reading follows at once, while the gauge still moves to 7: its arc ends at 9
        notifyFrame(95, 3000, 90);
        // the app asked for the reading with the open byte, then closed again on its arrival
        assertArrayEquals(new byte[] {0}, shadowOf(gatt).getLatestWrittenBytes());
        assertEquals(9f, (float) ReflectionHelpers.getField(gauge, "inSideData"), 0f);
        // 22.5 + 22 × 7 gives 176.5, checked to within 0.01.
        assertEquals(22.5f + 22 * 7, (float) ReflectionHelpers.getField(gauge, "insideDrawAngle"), 0.01f);
        nextFrame(12, 3000, 90);
        click(uv, R.id.uv_inside_ll);
        // Byte 12 lands as 1 on the outside value.
        assertEquals(1f, (float) ReflectionHelpers.getField(gauge, "outSideData"), 0f);
    }

    /**
     * 3150 and 2425 hundredths show as 31.5 and 24.25, and their difference as 7.25.
     */
    @Test
    public void temperatureGoesToItsSeriesChartAndDifference() {
        MainActivity home = startToHome();
        connectUmbrella();
        click(home, R.id.main_tem);
        TemActivity tem = next(home, TemActivity.class);
        assertEquals(tem.getString(R.string.tab_temperature), text(tem, R.id.detail_title_tv));

        nextFrame(0, 3150, 90);
        click(tem, R.id.tem_outside_ll);
        nextFrame(0, 2425, 90);
        click(tem, R.id.tem_inside_ll);

        assertEquals(tem.getString(R.string.suncity_outside) + ":31.5", text(tem, R.id.tem_outside_tv));
        assertEquals(tem.getString(R.string.suncity_inside) + ":24.25", text(tem, R.id.tem_inside_tv));
        ChartView chart = (ChartView) tem.findViewById(R.id.tem_chartview);
        // The chart's last outside and inside points are held as strings.
        assertEquals("71", chart.outData[chart.outData.length - 1]);
        assertEquals("64", chart.inData[chart.inData.length - 1]);
        assertEquals("7.25", text(tem, R.id.tem_dif_tv));
    }

    /**
     * Both icons follow each frame. 90, 50, 10 and 9 cross every band downward, then 40 checks
     * that the icon climbs back after falling below 10.
     */
    @Test
    public void batteryIconBandsOnSettingsAndAntiLossIncludingTheFallFrom10() {
        MainActivity home = startToHome();
        connectUmbrella();
        click(home, R.id.main_setting);
        SettingActivity setting = next(home, SettingActivity.class);
        click(home, R.id.main_drop);
        DropActivity drop = next(home, DropActivity.class);
        ImageView[] icons = {(ImageView) setting.findViewById(R.id.setting_powervalue_iv),
                (ImageView) drop.findViewById(R.id.drop_powervalue_iv)};

        int[][] bands = {{90, R.drawable.icon_power3}, {50, R.drawable.icon_power2}, {10, R.drawable.icon_power1},
                {9, R.drawable.icon_power0}, {40, R.drawable.icon_power1}};
        for (int[] band : bands) {
            notifyFrame(0, 2000, band[0]);
            for (ImageView icon : icons) {
                assertEquals("battery " + band[0], band[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        // closed screens stop listening
        for (Activity screen : new Activity[] {setting, drop, home}) {
            destroy(screen);
        }
        // The static listener lists are empty once settings, anti-loss and home are destroyed.
        assertTrue(BaseApplication.stateListeners.isEmpty());
        assertTrue(BaseApplication.dataListeners.isEmpty());
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void disconnectAndLowBatteryOpenTheChosenAlertAndSaveTheLostPlace() {
        // The granted permission and the last known GPS place let the app record where the link
        // was lost; the test runs with PlaceGeocoder as a shadow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(22.54);
        place.setLongitude(114.05);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, place);
        startToHome();
        connectUmbrella();

        // choice 0: a disconnection opens nothing
        disconnectUmbrella();
        // With the stored choice 0, the disconnection starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Choice 2 opens TipActivity with the disconnect hint and plays sound_1. The lost place
        // and its latitude are saved.
        prefs.commitInt("setting_int_connect_index", 2);
        disconnectUmbrella();
        Intent alert = shadowOf(app).getNextStartedActivity();
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, alert).setup().get();
        assertEquals(app.getString(R.string.bluetooth_disconnect_hint), text(tip, R.id.tip_info_textView));
        assertEquals(DataSource.toDataSource(app, StreamUtils.getUriFromRaw(app, "sound_1")), played.get(played.size() - 1));
        assertEquals("深南大道", prefs.getString("app_string_lostplace", ""));
        assertEquals(22.54f, prefs.getFloat("app_float_lostlatitude", 0f), 0.001f);

        // With power choice 1, battery 14 opens the low-power alert and starts vibration; the next
        // frame at 12 opens nothing more.
        prefs.commitInt("setting_int_power_index", 1);
        notifyFrame(0, 2000, 14);
        alert = shadowOf(app).getNextStartedActivity();
        assertEquals(TipActivity.SOUND_POWER, alert.getIntExtra(TipActivity.INTENT_STRING_SOUND_TYPE, -1));
        tip = Robolectric.buildActivity(TipActivity.class, alert).setup().get();
        assertEquals(app.getString(R.string.bluetooth_low_power_hint), text(tip, R.id.tip_info_textView));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        notifyFrame(0, 2000, 12);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A sound saved with OK changes only the connect index; a pick followed by back leaves the
     * saved 3.
     */
    @Test
    public void alertChoiceIsSavedForItsTypeAndBackSavesNothing() {
        MainActivity home = startToHome();
        click(home, R.id.main_drop);
        DropActivity drop = next(home, DropActivity.class);
        // With nothing saved, the connect choice reads as close.
        assertEquals(drop.getString(R.string.close), text(drop, R.id.setting_connect_tv));

        click(drop, R.id.drop_connect_ll);
        SoundActivity sound = next(drop, SoundActivity.class);
        ((ListView) sound.findViewById(R.id.sound_listview)).performItemClick(null, 3, 3);
        // Tapping row 3 plays sound_2 as a preview.
        assertEquals(DataSource.toDataSource(app, StreamUtils.getUriFromRaw(app, "sound_2")), played.get(played.size() - 1));
        click(sound, R.id.ok_ibt);
        assertEquals(3, prefs.getInt("setting_int_connect_index", 0));
        assertEquals(0, prefs.getInt("setting_int_power_index", 0));
        assertEquals(drop.getString(R.string.sound_2), text(drop, R.id.setting_connect_tv));

        click(drop, R.id.drop_connect_ll);
        sound = next(drop, SoundActivity.class);
        ((ListView) sound.findViewById(R.id.sound_listview)).performItemClick(null, 1, 1);
        click(sound, R.id.back_ibt);
        assertTrue(sound.isFinishing());
        assertEquals(3, prefs.getInt("setting_int_connect_index", 0));
    }
}
