/*
 * Turns the crash data inherited from CrashReport into two plain-text blocks. One is a description
 * with sections for the user comment, dates, country, memory, preferences, display and device
 * features. The other is a crash log with a package and device header followed by the stack trace.
 */
package de.cydavia.mobile.model;

import unnamed.StringUtils;

public class HockeyBug extends CrashReport {

	private static final long serialVersionUID = 5898888717148782890L;

	/**
	 * Separates the sections with "---" lines in a fixed order. StringBuilder writes any null
	 * value as the text "null", so missing data still yields a complete layout.
	 */
	public String createDescription() {
		StringBuilder description = new StringBuilder();

		description.append("User Comment: ")
				.append(getComment()).append("\n");

		description.append("---\n");

		description.append("Start date: ")
				.append(getUserAppStartDate()).append("\n");

		description.append("---\n");

		description.append("Crash date: ")
				.append(getUserCrashDate()).append("\n");

		description.append("---\n");

		description.append("Selected Country: ")
				.append(getCountryCode()).append("\n");

		description.append("---\n");

		description.append("Available Memory: ");
		// Prints memory as "available/total", each part passed through formatSize after boxing
		// with Long.valueOf.
		description.append(StringUtils.formatSize(Long.valueOf(getAvailableMemSize())));
		description.append("/");
		description.append(StringUtils.formatSize(Long.valueOf(getTotalMemorySize())));
		description.append("\n");

		description.append("---\n");

		description.append("Shared Preferences:\n")
				.append(getSharedPreferences()).append("\n");

		description.append("---\n");

		description.append("Display Properties:\n").append(getDisplay())
				.append("\n");

		description.append("---\n");
		
		// The last section gets no trailing newline, unlike the ones above it.
		description.append("Device Features:\n").append(getDeviceFeatures());

		return description.toString();
	}

	/**
	 * Writes six "Label: value" header lines, then an empty line, then the raw stack trace, so the
	 * trace always starts after the first blank line.
	 */
	public String createCrashLog() {
		StringBuilder crashlog = new StringBuilder();
		crashlog.append("Package: ").append(getPackageName()).append("\n");
		crashlog.append("Version: ").append(getAppVersionCode()).append("\n");
		crashlog.append("Android: ").append(getDeviceVersion()).append("\n");
		crashlog.append("Manufacturer: ").append(getBrand()).append("\n");
		crashlog.append("Model: ").append(getDeviceInfo()).append("\n");
		crashlog.append("Date: ").append(getCreationDate()).append("\n");
		crashlog.append("\n");
		crashlog.append(getStackTrace());
		return crashlog.toString();
	}

}
