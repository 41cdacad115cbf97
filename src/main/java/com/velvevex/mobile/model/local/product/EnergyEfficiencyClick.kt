/*
 * Inline wrapper for one callback taking a url, an item number, a portrait flag and an EecType.
 */
package com.velvevex.mobile.model.local.product

@JvmInline
value class EnergyEfficiencyClick(
    val onClick: (
        url: String,
        itemNumber: Long,
        isPortrait: Boolean,
        eecType: EecType
    ) -> Unit
)
