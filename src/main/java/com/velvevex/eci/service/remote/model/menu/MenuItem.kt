/*
 * Describes one menu entry with optional text, icon, link and layout flags; entries nest through
 * SubMenuItems, forming a tree.
 */
package com.velvevex.eci.service.remote.model.menu

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class MenuItem(val menuItemType: MenuItemType? = null,
                    val menuItemStringFallback: String? = null,
                    val menuItemSubString: String? = null,
                    val iconKey: String? = null,
                    val sort: String? = null,
                    val newBadge: Boolean = false,
                    val url: String? = null,
                    @JsonProperty("SubMenuItems") val subMenuItems: List<com.velvevex.eci.service.remote.model.menu.MenuItem> = mutableListOf(),
                    val isSeparator: Boolean = false,
                    val staticPageType: String? = null,
                    val iconUrl: String? = null,
                    val hasExtraSpacing: Boolean = false,
                    var badgeText: String? = null) : Serializable
