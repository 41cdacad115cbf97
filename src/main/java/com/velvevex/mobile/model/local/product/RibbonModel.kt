/*
 * Describes a ribbon with title, colors and an optional icon that is resolved by name to a
 * drawable resource at runtime.
 */
package com.velvevex.mobile.model.local.product

import android.content.Context
import app.ui.helpers.isNotNullOrEmpty
import java.util.Locale

data class RibbonModel(
    val title: String,
    val titleColor: Int,
    val backgroundColor: Int,
    private val iconName: String
) {
    fun getIconResId(context: Context): Int {
        return if (hasIcon()) {
            // Hyphens become underscores, so iconName "a-b" is looked up as drawable
            // "dynamic_ic_a_b"; getIdentifier yields 0 when no such drawable exists.
            context.resources.getIdentifier(
                String.format(Locale.ENGLISH, "dynamic_ic_%1s", iconName.replace("-", "_")),
                "drawable", context.packageName)
        } else {
            // 0 also stands for no icon, like a failed lookup.
            0
        }
    }

    fun hasIcon(): Boolean {
        return iconName.isNotNullOrEmpty()
    }
}
