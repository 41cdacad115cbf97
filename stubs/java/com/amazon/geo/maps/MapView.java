/* Stand-in for the Amazon Maps API v1 (com.amazon.geo.maps), which no registry serves: the members V1 calls, as a plain map model without tiles. */
package com.amazon.geo.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private static final int MIN_ZOOM = 1;
    private static final int MAX_ZOOM = 21;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoomLevel = MIN_ZOOM;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** Latitude shown from top to bottom edge, in microdegrees: 180 degrees at zoom 1, halved per level. */
    public int getLatitudeSpan() {
        return (int) (180E6 / (1 << (zoomLevel - 1)));
    }

    /** Longitude shown from left to right edge, in microdegrees: 360 degrees at zoom 1, halved per level. */
    public int getLongitudeSpan() {
        return (int) (360E6 / (1 << (zoomLevel - 1)));
    }

    void setCenter(GeoPoint point) {
        center = point;
        invalidate();
    }

    int setZoom(int level) {
        zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
        invalidate();
        return zoomLevel;
    }
}
