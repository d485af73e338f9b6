/*
 * Locates once per start() or requestLocation(), from Android's last known location. The Baidu SDK
 * instead takes fresh fixes through its own service and, with a scanSpan, repeats them.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location SDK's LocationClient (not served by Maven Central). It hands on to
 * Android: the place is the LocationManager's last known location (GPS first when the option opens
 * GPS, then the network), and the street and city of that place come from the Geocoder. Each
 * start() and requestLocation() of a started client posts one BDLocation to the registered
 * listeners on the main looper; with no place the BDLocation has no street and no city.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = locate();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private BDLocation locate() {
		Location place = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (option.openGps) {
				place = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (place == null) {
				place = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			place = null;
		}
		if (place == null) {
			return new BDLocation(0, 0, null, null);
		}
		String street = null;
		String city = null;
		if ("all".equals(option.addrType) && Geocoder.isPresent()) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(place.getLatitude(), place.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					street = addresses.get(0).getThoroughfare();
					city = addresses.get(0).getLocality();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new BDLocation(place.getLatitude(), place.getLongitude(), street, city);
	}
}
