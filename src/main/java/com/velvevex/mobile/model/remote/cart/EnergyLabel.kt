/*
 * Describes an energy label: class and color codes, optional fiche, logo and title, display size
 * and top margin, an optional click handler, and flags to hide the description or datasheet links.
 */
package com.velvevex.mobile.model.remote.cart

import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import app.ui.helpers.dpToPxRounded

data class EnergyLabel(
    val classCode: String = "",
    val colorCode: String = "",
    val fiche: String? = "",
    val logo: String? = "",
    val title: String? = "",
    val energyLabelHeight: Int = 27.dpToPxRounded(),
    val energyLabelWidth: Int = 60.dpToPxRounded(),
    val marginTop: Int = 8.dpToPxRounded(),
    val energyEfficiencyClick: EnergyEfficiencyClick? = null,
    val hideDescriptionArea: Boolean = false,
    val hideDatasheetLinks: Boolean = false
)
