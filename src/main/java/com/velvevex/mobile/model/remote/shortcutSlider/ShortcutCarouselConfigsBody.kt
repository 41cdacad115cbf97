/*
 * Configuration for a shortcut carousel: image, target and title strings plus a cart threshold,
 * all defaulting to empty or zero.
 */
package com.velvevex.mobile.model.remote.shortcutSlider

data class ShortcutCarouselConfigsBody(
    val dodImage: String = "",
    val wineImage: String = "",
    val wineTarget: String = "",
    val dodTitle: String = "",
    val wineTitle: String = "",
    val cartTitle: String = "",
    val bestsellerTitle: String = "",
    val lastSeenTitle: String = "",
    val wishlistTitle: String = "",
    val cartThreshold: Float = 0.0f,
)
