/*
 * Pairs two signets and works out, once at construction, whether either has text and how many fit
 * in a row.
 */
package com.velvevex.mobile.model.local.product

data class SignetListModel(
    val firstSignet: SignetModel = SignetModel(),
    val secondSignet: SignetModel = SignetModel()
) {
    val hasSignets: Boolean = firstSignet.text.isNotEmpty() || secondSignet.text.isNotEmpty()
    /**
     * Delivery info text on either signet forces one signet per row; otherwise two share a row.
     */
    val maxSignetsPerRow: Int = if (firstSignet.deliveryInfoText.isNotEmpty() || secondSignet.deliveryInfoText.isNotEmpty()) 1 else 2
}
