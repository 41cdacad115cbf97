/*
 * Groups shortcut items under a title as a slider start item with view type 20.
 */
package com.velvevex.eci.service.viewstatemodel.start

data class ShortcutSliderModel(
    val title: String = "",
    val shortcuts: MutableList<ShortcutItemModel> = mutableListOf()
) : StartItemModel {
    override val viewType: Int
        get() = 20
}
