package unnamed;

/**
 * Told when a product's text (its description) is to be shown under its title, and when its media
 * are to be shown.
 */
public interface ProductDialogListener extends ProductMediaListener {

	void showDetailDialog(String title, String text);
}
