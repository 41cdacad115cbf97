/*
 * Groups a product's delivery-service options with a title, ERP number and flags; the default
 * values give a hidden, empty instance.
 */
package com.velvevex.mobile.model.local.product

data class ProductDeliveryServiceModel(
    val isVisible: Boolean = false,
    val title: String = "",
    val productDeliveryServiceOptions: List<ProductDeliveryServiceOptionModel> = listOf(),
    val erpNumber: String = "",
    val variantHintText: String = "",
    val isPdp: Boolean = false,
    val hasVariants: Boolean = false
)
