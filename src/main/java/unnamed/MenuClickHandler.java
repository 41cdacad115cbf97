package unnamed;

/**
 * Told which item of the title bar's dropdown menu was tapped.
 */
public interface MenuClickHandler {

	void onMenuItemClick(int menuItemId);
}
