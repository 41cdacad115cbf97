package unnamed;

/**
 * Told when a product was removed through a product dialog.
 */
public interface ProductMenuListener {

	void onProductRemoved();
}
