package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's BDLocationListener: hears each location LocationClient finds.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
