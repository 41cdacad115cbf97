/*
 * Converts degree coordinates to the integer microdegrees GeoPoint takes, for example 52.5
 * becoming 52500000; the cast truncates toward zero.
 */
package de.cydavia.mobile.model;

import com.amazon.geo.maps.GeoPoint;

public class LatLongGeoPoint extends GeoPoint {
	
	public LatLongGeoPoint(double latitude, double longitude) {
		super((int) (latitude * 1E6), (int) (longitude * 1E6));
	}

}
