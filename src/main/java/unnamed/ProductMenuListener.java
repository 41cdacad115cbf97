package unnamed;

import android.content.Context;
import android.view.View;

import de.cydavia.mobile.model.DialogType;
import de.cydavia.mobile.model.Product;

/**
 * A product list's screen: told when a product was removed through a product dialog, and when a
 * row (or its swiped panel) asks for a product's dialog, variants, options, opening, action or a
 * quantity change.
 */
public interface ProductMenuListener {

	void onProductRemoved();

	/**
	 * A row's button asks for the dialog of its product (the row holds the button).
	 */
	void onProductDialogRequested(View button, DialogType dialogType);

	void startVariantChooser(Context context, String productErp);

	void showProductOptions(Context context, Product product);

	/**
	 * The swiped row's product is to be opened.
	 */
	void onOpenSwipedProduct();

	/**
	 * The swiped row's action button was tapped.
	 */
	void onSwipedProductAction();

	void onChangeQuantity(int position, Product product, int actionId);
}
