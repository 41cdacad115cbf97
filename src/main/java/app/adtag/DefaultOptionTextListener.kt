/*
 * Supplies an empty default for productDeliveryServicesDropdown's onItemTextClick, so tapping an
 * option's inline icon inside the expanded card does nothing.
 */
package app.adtag

import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel

object DefaultOptionTextListener : (ProductDeliveryServiceOptionModel, String) -> Unit {
    override fun invoke(item: ProductDeliveryServiceOptionModel, erpNumber: String) =
        onOptionTextClick(item, erpNumber)

    private fun onOptionTextClick(item: ProductDeliveryServiceOptionModel, erpNumber: String) {
        // Default no-op for option text clicks.
    }
}
