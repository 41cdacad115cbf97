/*
 * Energy label values for display, with every string defaulting to empty when unset.
 */
package com.velvevex.eci.service.remote.model

data class EnergyLabel(
    val labelText: String = "",
    val energyEfficiencyClass: String = "",
    val colorCode: String = "",
    val energyLabelUrl: String = "",
    val dataSheetUrl: String = ""
)
