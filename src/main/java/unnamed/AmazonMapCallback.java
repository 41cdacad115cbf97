package unnamed;

import de.cydavia.mobile.model.Store;

/**
 * Told when the user taps a store's marker on the Amazon map.
 */
public interface AmazonMapCallback {

	void onStoreOverlayClicked(Store store);
}
