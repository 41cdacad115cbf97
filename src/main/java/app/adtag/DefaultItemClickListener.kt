/*
 * Supplies an empty default for productDeliveryServices' onCheckItem. Its invoke hands the toggled
 * option, its new checked state and erpNumber to a body that ignores them.
 */
package app.adtag

import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel

object DefaultItemClickListener : (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit {
    override fun invoke(
        item: ProductDeliveryServiceOptionModel,
        isChecked: Boolean,
        erpNumber: String
    ) { onItemClick(item, isChecked, erpNumber) }

    private fun onItemClick(
        item: ProductDeliveryServiceOptionModel,
        isChecked: Boolean,
        erpNumber: String
    ) {
        // No-op.
    }
}
