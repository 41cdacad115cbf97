package unnamed;

/**
 * A screen that shows the backend's containers: besides the answers it gets the failures, can
 * refuse work while disabled, and reloads on request.
 */
public interface ResultCallback extends ContainerCallback {

	boolean isContainerDisabled();

	/**
	 * Reloads the containers; true when the reload was started.
	 */
	boolean onContainerRefresh();

	void onResultError(String className, Exception exception, ResultEncapsulation encapsulation);

	/**
	 * The backend no longer serves this app version.
	 */
	void onDeprecated();
}
