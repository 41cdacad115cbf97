/*
 * Describes one shortcut by title, image URLs, target URL and a required type, as a start item
 * with view type 3.
 */
package com.velvevex.eci.service.viewstatemodel.start

import com.velvevex.mobile.model.remote.ShortcutType

class ShortcutItemModel(
    val title: String = "",
    val imageUrl: String = "",
    val url: String = "",
    val type: ShortcutType,
    val imageUrls: List<String> = emptyList()
) : StartItemModel {
    override val viewType: Int
        get() = 3
}
