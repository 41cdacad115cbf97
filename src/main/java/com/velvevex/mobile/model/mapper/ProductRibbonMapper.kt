/*
 * Converts remote Ribbon data into RibbonModel values by parsing the text and background color
 * strings into Android color ints.
 */
package com.velvevex.mobile.model.mapper

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.velvevex.mobile.model.local.product.RibbonModel
import com.velvevex.mobile.model.remote.Ribbon

/**
 * Parses both color strings straight through Color.parseColor, with no fallback color.
 */
fun List<Ribbon>.mapToRibbonModelList(): List<RibbonModel> = map {
    RibbonModel(
        title = it.title,
        titleColor = Color.parseColor(it.textColor),
        backgroundColor = Color.parseColor(it.backgroundColor),
        iconName = it.iconName,
    )
}

/**
 * Maps a single ribbon so that a color string parseColor rejects never stops the mapping; it falls
 * back to white text or the supplied default background.
 */
fun Ribbon.mapToViewStateModel(context: Context, defaultColor: Int): RibbonModel = RibbonModel(
    title = title,
    titleColor = getTextColor(textColor),
    backgroundColor = getBackgroundColor(context, backgroundColor, defaultColor),
    iconName = iconName,
)

/**
 * Color.parseColor throws IllegalArgumentException for strings it cannot read; those give white.
 */
private fun getTextColor(textColor: String): Int = try {
    Color.parseColor(textColor)
} catch (e: IllegalArgumentException) {
    Color.WHITE
}

/**
 * defaultColor is a color resource id, resolved through ContextCompat against the given context.
 */
private fun getBackgroundColor(context: Context, backgroundColor: String, defaultColor: Int): Int = try {
    Color.parseColor(backgroundColor)
} catch (e: IllegalArgumentException) {
    ContextCompat.getColor(context, defaultColor)
}
