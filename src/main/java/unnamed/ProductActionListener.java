package unnamed;

import de.cydavia.mobile.model.DealOfTheDayProduct;

/**
 * A screen that shows a product which is reloaded while it is shown (the deal of the day): gets
 * each loaded product, the failure of a load, and the warning when the product has sold out.
 */
public interface ProductActionListener {

	void showEmptyState();

	void onProductLoaded(DealOfTheDayProduct product);

	void showWarning();
}
