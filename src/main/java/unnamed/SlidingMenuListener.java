package unnamed;

/**
 * Told when a side menu of the SlidingMenu opened or closed.
 */
public interface SlidingMenuListener {

	void onMenuOpened();

	void onMenuClosed();
}
