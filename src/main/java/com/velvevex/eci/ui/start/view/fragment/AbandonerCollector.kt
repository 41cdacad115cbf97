/*
 * Turns a cart's product sections into an abandoner dialog. Each emitted list goes to
 * showAbandonerDialog, which keeps only product entries and maps them to AbandonerProduct. It then
 * serializes them to JSON and navigates the fragment to a phone or tablet deep link carrying that
 * JSON.
 */
package com.velvevex.eci.ui.start.view.fragment

import app.device.isDeviceTablet
import appsupport.JsonParser
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.start.AbandonerDialogDeepLink
import com.velvevex.mobile.common.deeplink.start.AbandonerDialogTabletDeepLink
import com.velvevex.mobile.model.local.AbandonerProduct
import kotlinx.coroutines.flow.FlowCollector
import product.detail.ProductSection

class AbandonerCollector(
    private val fragment: StartFragment
) : FlowCollector<List<ProductSection>> {

    private suspend fun showAbandonerDialog(items: List<ProductSection>) {
        // Only ProductSection.Product entries count. Other item kinds never reach the dialog.
        val list = items.filterIsInstance<ProductSection.Product>()
        // A single sold-out product empties the whole list, so three products with one sold out
        // show no dialog at all.
        val products = if (list.any { it.isSoldOut }) emptyList() else list.map {
            AbandonerProduct(
                it.imageUrl,
                it.productId,
                it.hasDiscount,
                it.nearlySoldOut
            )
        }

        if (products.isNotEmpty()) {
            val productListJson = JsonParser.toJson(products)
            // The tablet check only picks the deep link type; both carry the same JSON.
            val deeplink = if (fragment.isDeviceTablet()) {
                AbandonerDialogTabletDeepLink(productListJson)
            } else {
                AbandonerDialogDeepLink(productListJson)
            }

            fragment.navigateToDeepLink(deeplink)
        }
    }

    override suspend fun emit(value: List<ProductSection>) {
        showAbandonerDialog(value)
    }
}
