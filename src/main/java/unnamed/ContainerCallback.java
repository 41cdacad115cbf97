package unnamed;

/**
 * Gets the answer of a V1 backend request: the result and the class it was read as, or the
 * failure.
 */
public interface ContainerCallback {

	void onResultSuccess(Object result, Class<?> resultClass);

	void onResultError(String className, Exception exception, ResultEncapsulation encapsulation);

	/**
	 * The backend no longer serves this app version.
	 */
	void onDeprecated();
}
