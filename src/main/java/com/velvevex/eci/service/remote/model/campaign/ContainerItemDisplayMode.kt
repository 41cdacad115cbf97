/*
 * Ties each display mode to an integer code; fromInt looks codes up in a prebuilt map, giving null
 * for anything but 1 or 2.
 */
package com.velvevex.eci.service.remote.model.campaign

enum class ContainerItemDisplayMode(val value: Int) {
    SMALL(1),
    BIG(2);

    companion object {
        private val map = ContainerItemDisplayMode.values().associateBy { it.value }
        fun fromInt(value: Int) = map[value]
    }
}
