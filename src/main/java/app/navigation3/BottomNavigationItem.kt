package app.navigation3

import android.os.Bundle
import com.velvevex.mobile.model.remote.menu.MenuItemType

/**
 * Represents an item in the bottom navigation bar.
 *
 * @property bundle Additional data attached to this item
 * @property navigationItem The navigation item identifier
 * @property title The title displayed in the navigation bar
 * @property icon The icon resource to display for this item
 * @property menuItemType The type of menu item
 */
data class BottomNavigationItem(
    val navigationItem: NavigationItem,
    val title: String,
    val icon: Int,
    val menuItemType: MenuItemType,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and toString ignore it and copy()
     * starts with a new empty Bundle.
     */
    var bundle: Bundle = Bundle()
}
