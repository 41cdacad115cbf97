/*
 * Holds one store's data in plain mutable fields, each with a getter and a setter and no checks.
 * The class is Serializable, so a Store can be written with Java serialization.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;

/**
 * A store: where it is, its opening hours (oh), whether it has a bake shop and a non-food (nf) range, and its operator for regionalized prices.
 */
public class Store implements Serializable {

	/**
	 * Stays 0 until setId is called.
	 */
	private long id;
	private String warehouseKey;
	private String name;
	private String street;
	private String zip;
	private String city;
	private String country;
	/**
	 * The opening hours are kept as a single string, and this class never parses them.
	 */
	private String oh;
	/**
	 * These flags are boxed Booleans, so they stay null until they are set and their getters can
	 * return null; unboxing such a null into a boolean throws NullPointerException.
	 */
	private Boolean hasBakeshop;
	private Boolean nf;
	private String storeOperatorId;
	private String storeOperatorUrl;
	/**
	 * Primitive doubles default to 0.0, so a store whose coordinates were never set reads as
	 * latitude 0 and longitude 0 rather than as missing.
	 */
	private double latitude;
	private double longitude;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getWarehouseKey() {
		return warehouseKey;
	}

	public void setWarehouseKey(String warehouseKey) {
		this.warehouseKey = warehouseKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getOh() {
		return oh;
	}

	public void setOh(String oh) {
		this.oh = oh;
	}

	public Boolean getHasBakeshop() {
		return hasBakeshop;
	}

	public void setHasBakeshop(Boolean hasBakeshop) {
		this.hasBakeshop = hasBakeshop;
	}

	public Boolean getNf() {
		return nf;
	}

	public void setNf(Boolean nf) {
		this.nf = nf;
	}

	public String getStoreOperatorId() {
		return storeOperatorId;
	}

	public void setStoreOperatorId(String storeOperatorId) {
		this.storeOperatorId = storeOperatorId;
	}

	public String getStoreOperatorUrl() {
		return storeOperatorUrl;
	}

	public void setStoreOperatorUrl(String storeOperatorUrl) {
		this.storeOperatorUrl = storeOperatorUrl;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
