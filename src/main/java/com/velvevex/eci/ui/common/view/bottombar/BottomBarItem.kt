package com.velvevex.eci.ui.common.view.bottombar

import android.graphics.Typeface
import com.velvevex.eci.service.remote.model.menu.MenuItemType

/**
 * One tab of the [BottomBar]: its id, its icon when selected and when not, its title, tint
 * colours, title typeface and menu item type. The label read out for accessibility is the title.
 */
class BottomBarItem(
    val id: Int,
    val selectedIcon: Int,
    val icon: Int,
    val title: String,
    val activeColorRes: Int,
    val inactiveColorRes: Int,
    val typeface: Typeface?,
    val type: MenuItemType,
    val label: String = title,
    val badge: Int = 0
)
