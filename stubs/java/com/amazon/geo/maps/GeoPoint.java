/* Stand-in for the Amazon Maps API v1 (com.amazon.geo.maps), which no registry serves: the members V1 calls, as a plain map model without tiles. */
package com.amazon.geo.maps;

public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }
}
