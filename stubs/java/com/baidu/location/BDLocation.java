/*
 * Unlike the Baidu SDK's class, there is no getLocType result code.
 */
package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's BDLocation: a found place, its street and its city (null when
 * no place or no address was found).
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String street;
	private final String city;

	BDLocation(double latitude, double longitude, String street, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.street = street;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getStreet() {
		return street;
	}

	public String getCity() {
		return city;
	}
}
