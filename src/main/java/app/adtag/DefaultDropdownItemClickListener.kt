/*
 * Supplies an empty default for productDeliveryServicesDropdown's onItemClicked. Its invoke passes
 * the option, its new checked state and erpNumber to a body that ignores them.
 */
package app.adtag

import com.velvevex.mobile.model.local.product.ProductDeliveryServiceOptionModel

object DefaultDropdownItemClickListener : (ProductDeliveryServiceOptionModel, Boolean, String) -> Unit {
    override fun invoke(item: ProductDeliveryServiceOptionModel, isChecked: Boolean, erpNumber: String) =
        onDropdownItemClick(item, isChecked, erpNumber)

    private fun onDropdownItemClick(
        item: ProductDeliveryServiceOptionModel,
        isChecked: Boolean,
        erpNumber: String
    ) {
        // Default no-op for dropdown item clicks.
    }
}
