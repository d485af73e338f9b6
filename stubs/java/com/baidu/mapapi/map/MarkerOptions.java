// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions. As in the SDK, a marker
// needs a position and an icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Records a marker's position, icon and title; getOverlay rejects a missing position or icon, then
 * builds the Marker.
 */
public final class MarkerOptions extends OverlayOptions {

	private LatLng position;
	private BitmapDescriptor icon;
	private String title;

	public MarkerOptions position(LatLng position) {
		if (position == null) {
			throw new IllegalArgumentException("marker's position can not be null");
		}
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		if (icon == null) {
			throw new IllegalArgumentException("marker's icon can not be null");
		}
		this.icon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	@Override
	Overlay getOverlay() {
		if (position == null) {
			throw new IllegalStateException("when you add marker, you must set the position");
		}
		if (icon == null) {
			throw new IllegalStateException("when you add marker, you must set the icon");
		}
		return new Marker(position, icon, title);
	}
}
