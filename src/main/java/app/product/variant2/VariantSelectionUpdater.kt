/*
 * Sets each option's isSelected and isEnabled flags on the selected product so they match its
 * stored variant. If the stored variant is a concrete VariantState.Variant, an option is marked
 * selected exactly when its id is in selectedOptionIds. Otherwise every selection is cleared.
 */
package app.product.variant2

import app.product.model2.VariantState
import app.usecase.SelectedProductUseCase

class VariantSelectionUpdater(
    private val getProduct: SelectedProductUseCase,
) {
    fun updateSelection() {
        val product = getProduct.getSelectedProduct().value
        val selectedVariant = product.selectedVariant

        if (selectedVariant is VariantState.Variant) {
            product.choices.forEach { choice ->
                choice.options.forEach { option ->
                    option.isSelected.set(selectedVariant.selectedOptionIds.contains(option.optionId))
                }
            }
        } else {
            product.choices.forEachIndexed { index, choice ->
                choice.options.forEach { option ->
                    option.isSelected.set(false)
                    // Only the first choice's options stay enabled. For example, with choices
                    // [size, colour], all colour options become disabled.
                    option.isEnabled.set(index == 0)
                }
            }
        }
    }
}
