package de.cydavia.mobile.engine;

/**
 * 
 * Exception thrown by engine to indicate that something is deprecated.
 * 
 * 
 */
public class IsDeprecatedException extends Exception {

	/**
	 * Fixed serial version keeps serialized instances readable after compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 8232803895178238444L;

	/**
	 * Constructs IsDeprecatedException with given message.
	 * 
	 * @param message
	 *            detail message
	 */
	public IsDeprecatedException(String message) {
		super(message);
	}

}
