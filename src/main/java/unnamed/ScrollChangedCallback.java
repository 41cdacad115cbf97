package unnamed;

/**
 * Told when a web view scrolled, with the new and the old scroll position.
 */
public interface ScrollChangedCallback {

	void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
