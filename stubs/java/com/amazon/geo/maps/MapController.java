/* Stand-in for the Amazon Maps API v1 (com.amazon.geo.maps), which no registry serves: the members V1 calls, as a plain map model without tiles. */
package com.amazon.geo.maps;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint point) {
        mapView.setCenter(point);
    }

    public int setZoom(int zoomLevel) {
        return mapView.setZoom(zoomLevel);
    }
}
