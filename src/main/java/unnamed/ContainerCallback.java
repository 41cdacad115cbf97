package unnamed;

/**
 * Gets the answer of a V1 backend request: the result and the class it was read as.
 */
public interface ContainerCallback {

	void onResultSuccess(Object result, Class<?> resultClass);
}
