package com.velvevex.eci.service.remote.model.hybris

/**
 * Every field defaults to an empty string or list, never null.
 */
data class EciMobileResponse(
    val shoppingCart: List<EciMobileCartEntry> = emptyList(),
    val validatedShoppingCart: List<EciMobileCartEntry> = emptyList(),
    val errorDetail: String = "",
    val status: String = "",
    val basketUrl: String = "",
    val token: String = ""
)
