/*
 * Draws the delivery services of a product detail model with 16 dp horizontal padding, and takes
 * its click and selection callbacks from the fragment.
 */
package com.velvevex.eci.ui.product.detail.view

import theme.ContentHost
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adtag.productDeliveryServices
import app.productdetail.ProductDetailModel

class DeliveryServicesContent(
    private val model: ProductDetailModel,
    private val fragment: ProductDetailFragment
) {
    @Composable
    fun render() = ContentHost {
        productDeliveryServices(
            productDeliveryServices = model.productDeliveryServices,
            modifier = Modifier.padding(horizontal = 16.dp),
            onOptionClick = fragment.productViewModel.onServiceOptionClick(),
            serviceSelectionHandler = fragment.serviceSelectionHandler()
        )
    }
}
