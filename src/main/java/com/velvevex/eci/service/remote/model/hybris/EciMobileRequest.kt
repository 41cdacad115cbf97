/*
 * Bundles cart entries with session and ga identifiers; every field has a default, with
 * validateOnly true.
 */
package com.velvevex.eci.service.remote.model.hybris

data class EciMobileRequest(
    val shoppingCart: List<EciMobileCartEntry> = emptyList(),
    val salesChannel: String = "05",
    val jSessionId: String = "",
    val gaClientID: String = "",
    val gaDataSource: String = "App",
    val validateOnly: Boolean = true
)
