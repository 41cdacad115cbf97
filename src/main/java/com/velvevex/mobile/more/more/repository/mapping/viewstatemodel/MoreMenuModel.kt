/*
 * Holds one menu entry for display, with nested entries forming submenus, and defines the integer
 * codes stored in viewType. Parcelize makes the whole tree, subMenuItems included, storable in a
 * Bundle, and subTitle and badge stay mutable after creation.
 */
package com.velvevex.mobile.more.more.repository.mapping.viewstatemodel

import android.os.Parcelable
import com.velvevex.mobile.model.remote.menu.MenuItemType
import app.ui.helpers.isNotNullOrEmpty
import kotlinx.parcelize.Parcelize

/**
 * Data class holding the main information needed for the display of a menu item.
 */
@Parcelize
data class MoreMenuModel(
    val type: MenuItemType,
    val viewType: Int,
    val title: String = "",
    var subTitle: String = "",
    var badge: String? = null,
    val url: String? = null,
    val staticPageType: String? = null,
    val subMenuItems: MutableList<MoreMenuModel>? = null,
    val iconUrl: String = ""
) : Parcelable {
    fun hasBadge() = badge.isNotNullOrEmpty()

    /**
     * False both for a null list and for an empty one.
     */
    fun hasSubMenuItems() = !subMenuItems.isNullOrEmpty()

    fun hasSubTitle() = subTitle.isNotNullOrEmpty()
}

/**
 * Codes for viewType: 0 entry, 1 separator, 2 info.
 */
const val VIEW_TYPE_MENU_ITEM_ENTRY = 0

const val VIEW_TYPE_MENU_ITEM_SEPARATOR = 1

const val VIEW_TYPE_MENU_ITEM_INFO = 2
