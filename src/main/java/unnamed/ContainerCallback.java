package unnamed;

/**
 * A screen that shows containers: it can refuse work while disabled and reloads on request.
 */
public interface ContainerCallback {

	boolean isContainerDisabled();

	/**
	 * Reloads the containers; true when the reload was started.
	 */
	boolean onContainerRefresh();
}
