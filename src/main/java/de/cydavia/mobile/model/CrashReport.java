/*
 * A mutable bean gathering one crash report. Every field has a plain getter and setter without
 * checks, so nothing is filled until a caller sets it. Strings and dates start null, while the
 * memory sizes and version code start at 0, which can't be told apart from a real zero.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.Date;

/**
 * What a crash report holds: the user's comment, the app and device state at the crash, and the stack trace.
 */
public class CrashReport implements Serializable {

	private String comment;
	/**
	 * The three Date fields hold mutable java.util.Date objects returned by reference, so changing
	 * a returned date changes the report as well.
	 */
	private Date userAppStartDate;
	private Date userCrashDate;
	private String countryCode;
	/**
	 * Both memory sizes are longs in a unit this class doesn't fix, and nothing checks that the
	 * available size stays below the total.
	 */
	private long availableMemSize;
	private long totalMemorySize;
	/**
	 * sharedPreferences, display and deviceFeatures are each one string, so any structure inside
	 * them is set by whoever fills them.
	 */
	private String sharedPreferences;
	private String display;
	private String deviceFeatures;
	private String packageName;
	/**
	 * appVersionCode is a primitive int, so an unset report reads 0 here rather than null.
	 */
	private int appVersionCode;
	private String deviceVersion;
	private String brand;
	private String deviceInfo;
	private Date creationDate;
	/**
	 * The trace is stored as text, not as a Throwable, so serializing a report needs no exception
	 * classes.
	 */
	private String stackTrace;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getUserAppStartDate() {
		return userAppStartDate;
	}

	public void setUserAppStartDate(Date userAppStartDate) {
		this.userAppStartDate = userAppStartDate;
	}

	public Date getUserCrashDate() {
		return userCrashDate;
	}

	public void setUserCrashDate(Date userCrashDate) {
		this.userCrashDate = userCrashDate;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public long getAvailableMemSize() {
		return availableMemSize;
	}

	public void setAvailableMemSize(long availableMemSize) {
		this.availableMemSize = availableMemSize;
	}

	public long getTotalMemorySize() {
		return totalMemorySize;
	}

	public void setTotalMemorySize(long totalMemorySize) {
		this.totalMemorySize = totalMemorySize;
	}

	public String getSharedPreferences() {
		return sharedPreferences;
	}

	public void setSharedPreferences(String sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getDeviceFeatures() {
		return deviceFeatures;
	}

	public void setDeviceFeatures(String deviceFeatures) {
		this.deviceFeatures = deviceFeatures;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(int appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
}
