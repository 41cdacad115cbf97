/*
 * Builds two texts for a content view state. The first is the choice labels, each followed by a
 * colon and separated by line breaks. The second is the option labels of the first matching
 * variant, one per line, in that variant's option order.
 */
package app.product.variant2

import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState

class VariantSummaryFormatter(
    private val getAllMatchingVariants: GetAllMatchingVariants,
) {
    fun buildSummary(viewState: VariantUiState.Content): Pair<String, String> {
        val separator = System.lineSeparator()
        // For example, choices Size and Color give "Size:", a line separator, then "Color:",
        // because the postfix adds the final colon.
        val summary = viewState.choices.joinToString(
            prefix = "",
            separator = ":$separator",
            postfix = ":",
            transform = ChoiceLabelMapper,
        )
        // first() throws NoSuchElementException when no variant matches the current selection.
        val matchingVariant = getAllMatchingVariants.getMatchingVariants(
            variants = viewState.variants,
            choices = viewState.choices
        ).first()

        val optionSummary = matchingVariant.options.joinToString(
            prefix = "",
            separator = separator,
            postfix = "",
            transform = OptionLabelMapper,
        )

        return Pair(summary, optionSummary)
    }
}
