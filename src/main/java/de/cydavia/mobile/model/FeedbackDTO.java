/*
 * Carries one feedback submission as a mutable bean: the message, its type, language, platform,
 * client version and an optional contact. The message alone carries an explicit JSON key.
 */
package de.cydavia.mobile.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.cydavia.mobile.model.Feedback.FeedbackType;

public class FeedbackDTO {

	/**
	 * Jackson reads and writes this field under the key "FeedbackMessage". The other fields keep
	 * whatever name the mapper derives from their accessors, so renaming the field does not change
	 * the JSON, but renaming a getter of another field does.
	 */
	@JsonProperty("FeedbackMessage")
	private String message;
	private FeedbackType feedbackType;
	private String language;
	private String plattform;
	private String clientVersion;
	private String contact;
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public FeedbackType getFeedbackType() {
		return feedbackType;
	}
	public void setFeedbackType(FeedbackType feedbackType) {
		this.feedbackType = feedbackType;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getPlattform() {
		return plattform;
	}
	public void setPlattform(String plattform) {
		this.plattform = plattform;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	
}
