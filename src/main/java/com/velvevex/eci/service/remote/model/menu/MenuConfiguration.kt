/*
 * Groups menus under a configuration id; the list uses JSON key Menu and may be null.
 */
package com.velvevex.eci.service.remote.model.menu

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class MenuConfiguration(val menuConfigurationId: Long,
                             @JsonProperty("Menu") val menus: List<Menu>? = null) : Serializable
