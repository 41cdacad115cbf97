/*
 * Carries the texts, URLs, sizes and styling for an energy-efficiency label. Both click methods
 * pass a URL, productId, hasVariants and an EecType to onEnergyEfficiencyClick. That callback is a
 * var, so it can be set after the model is built.
 */
package com.velvevex.mobile.model.local.product

import android.graphics.Color
import android.view.View
import androidx.compose.ui.text.TextStyle

data class EnergyLabelModel(
    val labelText: String = "",
    val energyEfficiencyClass: String = "",
    val dataSheetText: String = "",
    val energyLabelUrl: String = "",
    val dataSheetUrl: String = "",
    val background: Int,
    var labelBackgroundColor: Int? = Color.TRANSPARENT,
    val labelHeight: Int,
    val labelWidth: Int,
    val energyLabelFontStyle: Int,
    val energyLabelTextStyle: TextStyle,
    val marginTop: Int,
    val hideDescriptionArea: Boolean = false,
    val hideDatasheetLink: Boolean,
    var onEnergyEfficiencyClick: EnergyEfficiencyClick? = null,
    val labelImage: Int,
    val productId: Long,
    val hasVariants: Boolean
) {
    /**
     * Nothing happens when dataSheetUrl is empty or no callback is set, and the view argument is
     * not read. onEecClick follows the same rule for energyLabelUrl.
     */
    fun onDataSheetClick(view: View) {
        if (dataSheetUrl.isNotEmpty()) onEnergyEfficiencyClick?.onClick?.invoke(dataSheetUrl, productId, hasVariants, EecType.DATA_SHEET)
    }

    fun onEecClick(view: View) {
        if (energyLabelUrl.isNotEmpty()) onEnergyEfficiencyClick?.onClick?.invoke(energyLabelUrl, productId, hasVariants, EecType.LABEL)
    }
}
