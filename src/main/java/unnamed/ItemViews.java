package unnamed;

import android.view.View;

import de.cydavia.mobile.util.SwipeHandler;

/**
 * The parts of a swipeable list row that SwipeHandler moves: the content, the panels it uncovers
 * on the left and right, and the overlay shown over an opened row.
 */
public class ItemViews {

	public View leftPanel;
	public View rightPanel;
	public View content;
	public View overlay;

	public ItemViews(SwipeHandler handler) {
	}
}
