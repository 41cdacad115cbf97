/*
 * Holds the data for one app notification: its type, extra text, a target URL and the local
 * product record it concerns. It implements Serializable so instances can be passed or stored in
 * serialized form.
 */
package de.cydavia.mobile.model;

import de.cydavia.mobile.util.AppNotificationManager.NotificationType;

import java.io.Serializable;

public class NotificationInfo implements Serializable{
	
	private static final long serialVersionUID = 5259582575942841993L;
	/**
	 * Java serialization of a NotificationInfo throws NotSerializableException if this field is
	 * set to an object that is not Serializable.
	 */
	private LocalDatabaseProductInfo localDatabaseProductInfo;
	/**
	 * The field keeps the m prefix, but its accessors expose it as notificationType.
	 */
	private NotificationType mNotificationType;
	private String additionalText;
	private String targetUrl;
	
	public NotificationType getNotificationType() {
		return mNotificationType;
	}
	
	public void setNotificationType(NotificationType mNotificationType) {
		this.mNotificationType = mNotificationType;
	}
	
	public String getAdditionalText() {
		return additionalText;
	}
	
	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}
	
	public LocalDatabaseProductInfo getLocalDatabaseProductInfo() {
		return localDatabaseProductInfo;
	}
	
	public void setLocalDatabaseProductInfo(
			LocalDatabaseProductInfo localDatabaseProductInfo) {
		this.localDatabaseProductInfo = localDatabaseProductInfo;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

}
