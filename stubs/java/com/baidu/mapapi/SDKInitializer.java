// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (not served by Maven Central).
// The real one loads the native map engine before any MapView is made; here the map view is a
// plain stand-in renderer (com.baidu.mapapi.map.MapView) that needs no engine, so there is
// nothing to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
