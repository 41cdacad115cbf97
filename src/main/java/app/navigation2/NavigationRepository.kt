/*
 * Reads and replaces the menu configuration held in the context's navigationStore, and turns its
 * TAB_V2 menu into bottom navigation items. observeNavigationItems combines the stored data with
 * the translation loading flow. It builds each item from the kind, label and icon lookups plus
 * createItemArguments. Because updateMenuConfiguration replaces the stored value, both observe
 * flows re-emit from it.
 */
package app.navigation2

import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import app.translation.TranslationFormatter
import app.navigation1.MenuIconResources
import app.navigation1.MenuLabelResources
import app.navigation3.BottomNavigationItem
import app.navigation3.NavigationItem
import com.velvevex.mobile.model.remote.menu.Menu
import com.velvevex.mobile.model.remote.menu.MenuConfiguration
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.model.remote.menu.MenuType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class NavigationRepository(
    private val context: Context,
    private val translationUtils: TranslationFormatter
) {
    /**
     * A configuration whose menus are null yields an empty list, so collectors never receive null.
     */
    fun observeMenus(): Flow<List<Menu>> = context
        .navigationStore
        .data
        .map { it.menus ?: emptyList() }

    suspend fun updateMenuConfiguration(newMenuConfiguration: MenuConfiguration) {
        // The transform ignores the current value, so the stored configuration is replaced as a
        // whole rather than merged.
        context.navigationStore.updateData { newMenuConfiguration }
    }

    private fun createItemArguments(menuItemType: MenuItemType): Bundle =
        Bundle().apply {
            // Only USER_ACCOUNT puts its type in the bundle, and every other type gets an empty
            // Bundle. MORE and USER_ACCOUNT share NavigationItem.More, so this argument is where
            // their bundles differ.
            if (menuItemType == MenuItemType.USER_ACCOUNT) {
                putSerializable("menuItemType", menuItemType)
            }
        }

    /**
     * The title is translated when the item is built, so it reflects the translations available at
     * that emission.
     */
    private fun buildNavigationItem(menuItemType: MenuItemType) =
        BottomNavigationItem(
            navigationItem = getItemKind(menuItemType),
            title = translationUtils.getTranslatedString(getLabelResId(menuItemType)),
            icon = getIconResId(menuItemType),
            menuItemType = menuItemType
        ).apply {
            bundle = createItemArguments(menuItemType)
        }

    // Nothing is emitted until the translations are loaded.
    fun observeNavigationItems(): Flow<List<BottomNavigationItem>> = combine(
        context.navigationStore.data,
        translationUtils.getLoadingFlow()
    ) { menuConfiguration, isTranslationLoaded ->
        if (isTranslationLoaded) {
            // Only the first TAB_V2 menu is used, and items with a null type are dropped. For
            // example, items FLYER, null, MORE give two items, Flyer and More. A missing menu or
            // null item list gives an empty list.
            menuConfiguration.menus
                ?.firstOrNull { it.menuType == MenuType.TAB_V2 }
                ?.menuItems
                ?.mapNotNull { menuItem -> menuItem.menuItemType }
                ?.map { menuItemType -> buildNavigationItem(menuItemType) }
                ?: emptyList()
        } else {
            // The null is removed by filterNotNull below, and distinctUntilChanged drops
            // consecutive lists that compare equal.
            null
        }
    }.filterNotNull().distinctUntilChanged()

    /**
     * Types outside the six listed map to 0.
     */
    fun getLabelResId(menuItemType: MenuItemType): Int =
        when (menuItemType) {
            MenuItemType.ACTIONS -> MenuLabelResources.ACTIONS
            MenuItemType.FLYER -> MenuLabelResources.FLYER
            MenuItemType.SHOPPINGCART -> MenuLabelResources.SHOPPINGCART
            MenuItemType.SHOPPINGLIST -> MenuLabelResources.SHOPPINGLIST
            MenuItemType.MORE -> MenuLabelResources.MORE
            MenuItemType.USER_ACCOUNT -> MenuLabelResources.USER_ACCOUNT
            else -> 0
        }

    /**
     * MORE and USER_ACCOUNT both map to More, and unlisted types map to Unknown.
     */
    fun getItemKind(menuItemType: MenuItemType): NavigationItem =
        when (menuItemType) {
            MenuItemType.ACTIONS -> NavigationItem.Start
            MenuItemType.FLYER -> NavigationItem.Flyer
            MenuItemType.SHOPPINGCART -> NavigationItem.Cart
            MenuItemType.SHOPPINGLIST -> NavigationItem.ShoppingList
            MenuItemType.MORE, MenuItemType.USER_ACCOUNT -> NavigationItem.More
            else -> NavigationItem.Unknown
        }

    /**
     * Like the label lookup, unlisted types give 0 instead of a drawable.
     */
    @DrawableRes
    fun getIconResId(menuItemType: MenuItemType): Int = when (menuItemType) {
        MenuItemType.ACTIONS -> MenuIconResources.ACTIONS
        MenuItemType.FLYER -> MenuIconResources.FLYER
        MenuItemType.SHOPPINGCART -> MenuIconResources.SHOPPINGCART
        MenuItemType.SHOPPINGLIST -> MenuIconResources.SHOPPINGLIST
        MenuItemType.MORE -> MenuIconResources.MORE
        MenuItemType.USER_ACCOUNT -> MenuIconResources.USER_ACCOUNT
        else -> 0
    }
}
