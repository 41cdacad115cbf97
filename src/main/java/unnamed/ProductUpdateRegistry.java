package unnamed;

import java.util.ArrayList;
import java.util.List;

import de.cydavia.mobile.model.DealOfTheDayProduct;

/**
 * The screens that show the reloaded product while they are resumed; ProductRefreshTask hands each
 * load's outcome to them.
 */
public final class ProductUpdateRegistry {

	private static ProductUpdateRegistry instance;

	private final List<ProductActionListener> listeners = new ArrayList<ProductActionListener>();

	private ProductUpdateRegistry() {
	}

	public static synchronized ProductUpdateRegistry getInstance() {
		if (instance == null) {
			instance = new ProductUpdateRegistry();
		}
		return instance;
	}

	public synchronized void register(ProductActionListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unregister(ProductActionListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The loaded product to each screen; without one, the screens show their empty state.
	 */
	synchronized void deliver(DealOfTheDayProduct product) {
		for (ProductActionListener listener : new ArrayList<ProductActionListener>(listeners)) {
			if (product != null) {
				listener.onProductLoaded(product);
			} else {
				listener.showEmptyState();
			}
		}
	}
}
