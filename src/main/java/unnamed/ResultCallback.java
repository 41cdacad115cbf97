package unnamed;

/**
 * Gets the answers of V1's backend requests.
 */
public interface ResultCallback {

	void onResultSuccess(Object result, Class<?> resultClass);

	void onResultError(String className, Exception exception, ResultEncapsulation encapsulation);

	/**
	 * The backend no longer serves this app version.
	 */
	void onDeprecated();
}
