package com.velvevex.eci.helper

import app.translation.TranslationFormatter
import com.velvevex.eci.R
import com.velvevex.eci.service.local.CountryManager
import com.velvevex.eci.service.remote.model.menu.MenuItem
import com.velvevex.eci.service.remote.model.menu.MenuItemType
import com.velvevex.eci.service.remote.model.menu.MenuType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps the menu item types of the V2 bottom bar to their icons, titles and places in the
 * country's menus.
 */
object MenuItemMapper : KoinComponent {

    private val countryManager: CountryManager by inject()

    fun getActiveIconRes(menuItemType: MenuItemType?): Int = when (menuItemType) {
        MenuItemType.SHOPPINGLIST -> R.drawable.ic_tabbar_shoppinglist_active
        MenuItemType.MORE -> R.drawable.ic_tabbar_more_active
        else -> getInactiveIconRes(menuItemType)
    }

    fun getInactiveIconRes(menuItemType: MenuItemType?): Int = when (menuItemType) {
        MenuItemType.ACTIONS -> R.drawable.ACTIONS
        MenuItemType.FLYER -> R.drawable.FLYER
        MenuItemType.SHOPPINGCART -> R.drawable.SHOPPINGCART
        MenuItemType.SHOPPINGLIST -> R.drawable.ic_tabbar_shoppinglist_inactive
        MenuItemType.MORE -> R.drawable.ic_tabbar_more_inactive
        MenuItemType.USER_ACCOUNT -> R.drawable.USER_ACCOUNT
        else -> R.drawable.NAVIGATION_DRAWABLE
    }

    /** The translated tab title, read by the key `menu_item_<type>`; empty for an unknown type. */
    fun getTitle(translationUtils: TranslationFormatter, menuItemType: MenuItemType?): String =
        menuItemType?.let { translationUtils.getStringByKey("menu_item_" + it.name.lowercase()) } ?: ""

    /** The position of the type's item in the country's menu of that menu type, -1 when it has none. */
    fun getTabPosition(menuItemType: MenuItemType, menuType: MenuType): Int =
        countryManager.getMenu(menuType)?.menuItems?.indexOfFirst { it.menuItemType == menuItemType } ?: -1

    fun getMenuItem(menuType: MenuType, menuItemType: MenuItemType): MenuItem? =
        countryManager.getMenu(menuType)?.menuItems?.firstOrNull { it.menuItemType == menuItemType }
}
