// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the overlays on the map and
// where it looks (its status). Nothing is drawn; getOverlays lets a run see what would be.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus mapStatus = new MapStatus(null, 12f);

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(overlays);
	}
}
