package de.cydavia.mobile.model;

/**
 * Feedback the user sends from the app.
 */
public class Feedback {

	/**
	 * What the feedback is about; sent by constant name.
	 */
	public enum FeedbackType {
		FEEDBACK
	}
}
