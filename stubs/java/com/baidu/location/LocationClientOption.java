/*
 * Coordinates are never converted to coorType here, unlike in the Baidu SDK.
 */
package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's LocationClientOption. LocationClient reads openGps (GPS is
 * asked before the network) and addrType ("all" looks up the street and city); the coordinate
 * type and scan span are kept as given.
 */
public class LocationClientOption {
	String addrType;
	boolean openGps;
	String coorType;
	int scanSpan;

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
