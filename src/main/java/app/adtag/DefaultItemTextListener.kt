/*
 * Supplies an empty default for productDeliveryServices' onItemTextClick, which fires when the
 * inline icon after an option's text is tapped.
 */
package app.adtag

import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel

object DefaultItemTextListener : (ProductDeliveryServiceOptionModel, String) -> Unit {
    override fun invoke(item: ProductDeliveryServiceOptionModel, erpNumber: String) = onItemTextClick(item, erpNumber)
    private fun onItemTextClick(item: ProductDeliveryServiceOptionModel, erpNumber: String) {
        // No-op.
    }
}
