package unnamed;

/**
 * Told whether every choice of a product (size, colour, ...) now has an option selected.
 */
public interface ProductSelectionCallback {

	void onChoiceStateChanged(boolean allChoicesChecked);
}
