/*
 * A serializable record of one push registration: its id, device token, country, device type and
 * SDK version, each stored by its setter without checks. The nested enum fixes the three device
 * types a record can carry.
 */
package com.velvevex.eci.model;

import java.io.Serializable;

public class PushDevice implements Serializable {

	private static final long serialVersionUID = -655566642167277114L;

	private long pushDeviceId;
	private String deviceToken;
	private Country country;
	private PushDeviceType pushDeviceType;
	private int sdkVersion;

	public long getPushDeviceId() {
		return pushDeviceId;
	}

	public void setPushDeviceId(long pushDeviceId) {
		this.pushDeviceId = pushDeviceId;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public PushDeviceType getPushDeviceType() {
		return pushDeviceType;
	}

	public void setPushDeviceType(PushDeviceType pushDeviceType) {
		this.pushDeviceType = pushDeviceType;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	/**
	 * Exactly three values; code that switches on the device type must cover both Android
	 * variants.
	 */
	public enum PushDeviceType {
		IOS, ANDROID, ANDROID_FIREBASE
	}

}
