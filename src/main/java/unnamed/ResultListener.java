package unnamed;

import de.cydavia.mobile.model.ContainerItem;

/**
 * A swipeable list's screen: it tells SwipeHandler what kind of item a row shows, which decides
 * how the row may be swiped.
 */
public interface ResultListener {

	ContainerItem.ContainerItemType getItemType(int position);
}
