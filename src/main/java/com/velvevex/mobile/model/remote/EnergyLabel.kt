/*
 * Energy label text, class, colour, label and datasheet URLs, a type defaulting to PRE_2021, and a
 * link-hiding flag.
 */
package com.velvevex.mobile.model.remote

data class EnergyLabel(
        val labelText: String = "",
        val energyEfficiencyClass: String = "",
        val colorCode: String = "",
        val energyLabelUrl: String = "",
        val dataSheetUrl: String = "",
        val type: EnergyLabelType = EnergyLabelType.PRE_2021,
        val hideDatasheetLinks: Boolean = false
)
