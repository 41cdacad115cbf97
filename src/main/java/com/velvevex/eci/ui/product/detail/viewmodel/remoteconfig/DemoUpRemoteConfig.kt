/*
 * Remote settings that default to disabled, with an empty domain id and no excluded products.
 */
package com.velvevex.eci.ui.product.detail.viewmodel.remoteconfig

data class DemoUpRemoteConfig(
    val isEnabled: Boolean = false,
    val domainId: String = "",
    val excludedProductIds: List<Long> = emptyList(),
)
