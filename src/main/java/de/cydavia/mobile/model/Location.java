package de.cydavia.mobile.model;

import java.io.Serializable;

/**
 * A place found for an address: its latitude and longitude.
 */
public class Location implements Serializable {

	private static final long serialVersionUID = 1L;

	private double lat;
	private double lng;

	public Location(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
