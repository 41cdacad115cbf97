package unnamed;

/**
 * A screen that shows the backend's containers: besides the answers and failures, it can refuse
 * work while disabled, and reloads on request.
 */
public interface ResultCallback extends ContainerCallback {

	boolean isContainerDisabled();

	/**
	 * Reloads the containers; true when the reload was started.
	 */
	boolean onContainerRefresh();

}
