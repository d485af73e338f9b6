// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor: the picture of a marker.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	/**
	 * Only the id is kept; the SDK's descriptor holds a loaded bitmap.
	 */
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
