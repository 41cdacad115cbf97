/*
 * Mutable bean whose setters accept any value, so which of hour, minute, weekday and date apply,
 * and their ranges, are left to callers.
 */
package de.cydavia.mobile.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A reminder the user set up: daily at hour:minute, once at a date, or weekly on a weekday.
 */
public class LocalDatabaseAppNotificationInfo implements Serializable {

	private String notificationType;
	private boolean active;
	/**
	 * Setting daily changes no other field, so a daily entry still carries whatever weekday and
	 * date it was given.
	 */
	private boolean daily;
	private int hour;
	private int minute;
	private int weekday;
	/**
	 * A mutable java.util.Date returned by reference, so changing it outside changes the stored
	 * reminder.
	 */
	private Date date;

	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDaily() {
		return daily;
	}

	public void setDaily(boolean daily) {
		this.daily = daily;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getWeekday() {
		return weekday;
	}

	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
