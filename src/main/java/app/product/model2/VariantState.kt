/*
 * Variant selection is cleared, pending, or a chosen variant with identifiers, image, choice pair
 * and option ids.
 */
package app.product.model2

sealed class VariantState {
    object Cleared : VariantState()
    object Pending : VariantState()
    data class Variant(
        val erpNumber: String,
        val ean: String,
        val imageUrl: String,
        val choices: Pair<String, String>,
        val selectedOptionIds: List<Long>
    ) : VariantState()
}
