/*
 * Maps variant data between the stored form, the VariantState model and its entities. A null
 * stored variant becomes VariantState.Pending. The choice keys and values travel as a pair in the
 * model and as two separate columns in the entity.
 */
package app.mapper2

import app.model.SelectedOptionIdEntity
import app.model.FenteRoVariant
import app.model.VariantEntity
import app.product.model2.VariantState
import app.product.model2.VariantState.Variant
import java.util.Date

class ProductVariantMapper {
    fun toVariantItems(productId: String, variant: Variant) =
        variant.selectedOptionIds.map { SelectedOptionIdEntity(it, productId) }

    fun toVariantModel(variant: FenteRoVariant?) = if (variant != null) {
        Variant(
            variant.variant.erpNumber,
            variant.variant.ean,
            variant.variant.imageUrl,
            variant.variant.choiceKeys to variant.variant.choiceValues,
            variant.selectedOptionIds.map { it.id }
        )
    } else {
        VariantState.Pending
    }

    /**
     * The last field is the current time in epoch milliseconds, taken when this method is called.
     */
    fun toVariantEntity(productId: String, variant: Variant) = VariantEntity(
        productId,
        variant.erpNumber,
        variant.ean,
        variant.imageUrl,
        variant.choices.first,
        variant.choices.second,
        Date().time
    )
}
