/*
 * Display sizes keyed by int codes; fromInt maps 1 or 2 back and returns null otherwise.
 */
package com.velvevex.mobile.model.local

enum class ContainerItemDisplayMode(val value: Int) {
    SMALL(1),
    BIG(2);

    companion object {
        private val map = values().associateBy { it.value }
        infix fun fromInt(value: Int) = map[value]
    }
}
