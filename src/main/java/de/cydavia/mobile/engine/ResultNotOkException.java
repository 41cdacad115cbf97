package de.cydavia.mobile.engine;

import unnamed.ServiceResult;

/**
 * 
 * Exception thrown by engine to indicate that a result was not ok.
 * 
 * 
 */
public class ResultNotOkException extends Exception{


	private static final long serialVersionUID = 3186802943449283842L;

	/**
	 * Detail result
	 */
	private final ServiceResult result;

	/**
	 * Constructs ResultNotOkException with given result.
	 * 
	 * @param result ServiceResult object containing error code and content
	 */
	public ResultNotOkException(ServiceResult result) {
		// The result is dereferenced here, so a null result throws NullPointerException before the
		// exception is built.
		super("errorcode:" + result.getCode() + " content:" + result.getContent());
		this.result = result;
	}

	/**
	 * Constructs ResultNotOkException with given message.
	 * @param message detail message
	 */
	public ResultNotOkException(String message) {
		super(message);
		// Message-only exceptions carry no result, so getResult returns null for them.
		this.result = null;
	}
	
	public ServiceResult getResult() {
		return result;
	}

}
