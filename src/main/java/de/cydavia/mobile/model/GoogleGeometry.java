/*
 * Holds latitude and longitude as doubles, both 0.0 until set. The setters check no range, so any
 * value is accepted.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

/**
 * The position of a geocoding result.
 */
public class GoogleGeometry implements Serializable {

	private double lat;
	private double lng;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
