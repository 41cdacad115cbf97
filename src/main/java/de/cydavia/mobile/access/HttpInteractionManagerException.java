/*
 * Checked exception for HTTP interaction failures; both constructors take a cause that wraps the
 * underlying error.
 */
package de.cydavia.mobile.access;

public class HttpInteractionManagerException extends Exception {

	/**
	 * Generierte SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @see java.lang.Exception#Exception(java.lang.String, java.lang.Throwable)
	 */
	public HttpInteractionManagerException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * @see java.lang.Exception#Exception(java.lang.Throwable)
	 */
	public HttpInteractionManagerException(final Throwable cause) {
		super(cause);
	}
}
