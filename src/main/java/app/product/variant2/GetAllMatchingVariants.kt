/*
 * Filters the variants down to those whose option ids include every currently selected option id,
 * keeping the input order.
 */
package app.product.variant2

import app.product.model2.Variant
import app.product.model2.Choice

class GetAllMatchingVariants(private val getAllSelectedOptionIds: GetAllSelectedOptionIds) {
    fun getMatchingVariants(variants: List<Variant>, choices: List<Choice>): List<Variant> {
        val matchingVariants = mutableListOf<Variant>()
        variants.forEach { variant ->
            if (variant.options.map { option -> option.optionId }.containsAll(getAllSelectedOptionIds.getSelectedOptionIds(choices))) {
                matchingVariants.add(variant)
            }
        }
        return matchingVariants
    }
}
