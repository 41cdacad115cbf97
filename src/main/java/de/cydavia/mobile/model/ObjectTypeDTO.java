/*
 * Identifies one tracked object by a type and a string value, paired with the event that produced
 * it.
 */
package de.cydavia.mobile.model;

public class ObjectTypeDTO {
	
	/**
	 * Held as text for every ObjectType, so numeric ids such as a campaign id travel as strings
	 * and must be parsed by the reader.
	 */
	private String value;
	private ObjectType objectType;
	private TrackedEvent trackedEvent;

	public enum ObjectType {
		ERP_NUMBER,
		LIDL_PRODUCT_NUMBER,
		CAMPAIGN_ID
	}

	/**
	 * Lists the events that may be reported for an object.
	 */
	public enum TrackedEvent {
		QR_SCAN,
		PDF_LINK
	}
	
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public ObjectType getObjectType() {
		return objectType;
	}
	public void setObjectType(ObjectType objectType) {
		this.objectType = objectType;
	}
	public TrackedEvent getTrackedEvent() {
		return trackedEvent;
	}
	public void setTrackedEvent(TrackedEvent trackedEvent) {
		this.trackedEvent = trackedEvent;
	}

}
