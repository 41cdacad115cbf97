package unnamed;

/**
 * A screen that shows containers: it gets the container requests' answers, can refuse work while
 * disabled and reloads on request.
 */
public interface ContainerCallback extends ResultCallback {

	boolean isContainerDisabled();

	/**
	 * Reloads the containers; true when the reload was started.
	 */
	boolean onContainerRefresh();
}
