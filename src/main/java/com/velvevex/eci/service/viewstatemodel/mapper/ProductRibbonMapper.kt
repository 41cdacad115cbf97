/*
 * Converts remote ribbons one-to-one into local ribbon models, turning colour strings into packed
 * colour ints.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import android.graphics.Color

import com.velvevex.mobile.model.local.product.RibbonModel
import com.velvevex.mobile.model.remote.Ribbon

/**
 * Color.parseColor throws on an unrecognised colour string, which aborts the whole list mapping.
 */
fun List<Ribbon>.toRibbonModels() = map { ribbon ->
    RibbonModel(
        title = ribbon.title,
        titleColor = Color.parseColor(ribbon.textColor),
        backgroundColor = Color.parseColor(ribbon.backgroundColor),
        iconName = ribbon.iconName
    )
}
