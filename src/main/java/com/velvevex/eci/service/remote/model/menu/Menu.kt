/*
 * Describes one menu by id, optional action, type and icon key, with entries mapped to JSON key
 * MenuItems.
 */
package com.velvevex.eci.service.remote.model.menu

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class Menu(val menuId: Long,
                val menuActionType: MenuActionType? = null,
                val menuType: MenuType? = null,
                val iconKey: String? = null,
                @JsonProperty("MenuItems") val menuItems: List<MenuItem>) : Serializable
