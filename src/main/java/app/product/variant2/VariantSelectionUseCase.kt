/*
 * Reacts to a user picking an option. It rewrites the selection and enabled flags in place on the
 * given view state, then emits new UI state. Until every choice has a selection, it emits the
 * current gallery with an empty selected variant. Once all choices are chosen, it takes the first
 * matching variant and streams stock results for it, mapped into variant state. Because the option
 * flags are mutated directly, the steps must run in the order shown.
 */
package app.product.variant2

import app.product.model2.Variant
import app.store.stock.VariantStockMapper
import com.velvevex.mobile.store.availability.presentation.fragments.variant.ProductState
import com.velvevex.mobile.store.availability.presentation.fragments.variant.VariantUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VariantSelectionUseCase(
    private val areAllOptionsSelected: AreAllOptionsSelected,
    private val getAllMatchingVariants: GetAllMatchingVariants,
    private val getVariantGallery: GetVariantGallery,
    private val getUserFenteRo: GetUserFenteRo,
    private val fenteRoMapper: VariantStockMapper,
) {

    fun observeChoices(viewState: VariantUiState.Content, choiceIndex: Int, optionId: Long): Flow<VariantUiState> = flow {
        // This must run first, because the availability pass and the completeness check both read
        // the isSelected flags it writes.
        updateSelectedOption(viewState, choiceIndex, optionId)
        applyAvailability(viewState, choiceIndex)

        val selectedAll = areAllOptionsSelected.check(viewState.choices)
        // A partial selection ends the flow after one emission, carrying the gallery of the first
        // variant that matches the picks so far.
        if (!selectedAll) {
            emit(
                viewState.copy(
                    gallery = getVariantGallery.getGallery(viewState),
                    selectedVariant = ProductState.Empty,
                )
            )
            return@flow
        }

        // Reached only with every choice selected; first() throws if no variant carries all the
        // selected ids.
        val matchingVariants = getAllMatchingVariants
            .getMatchingVariants(variants = viewState.variants, choices = viewState.choices)
            .first()

        // Each stock result is mapped and emitted as it arrives, including Idle when the user has
        // no store, so this flow lasts as long as the availability flow.
        getUserFenteRo.getAvailability(viewState.lidlProductId, matchingVariants.ean).collect { stockResult ->
            emit(fenteRoMapper.buildVariantState(stockResult, viewState, matchingVariants.ean, matchingVariants.erp))
        }
    }

    private fun updateSelectedOption(
        viewState: VariantUiState.Content,
        choiceIndex: Int,
        optionId: Long
    ) {
        // Resets every choice at or after choiceIndex and marks only optionId in the tapped
        // choice. For example, tapping in choice 1 keeps choice 0's pick and clears choices 1, 2
        // and onward.
        viewState.choices.forEachIndexed { index, choice ->
            choice.options.forEach { option ->
                if (index >= choiceIndex) {
                    val isSelected = index == choiceIndex && option.optionId == optionId
                    option.isSelected.set(isSelected)
                }
            }
        }
    }

    // Options of the next choice are enabled only if a matching variant offers them;
    // earlier choices stay enabled, later ones are disabled.
    private fun applyAvailability(
        viewState: VariantUiState.Content,
        choiceIndex: Int
    ) {
        val nextIndex = choiceIndex + 1
        // When the tapped choice is the last one, nothing runs and all enabled flags keep their
        // previous values.
        if (nextIndex <= viewState.choices.lastIndex) {
            val variants = getAllMatchingVariants.getMatchingVariants(
                variants = viewState.variants,
                choices = viewState.choices
            )

            viewState.choices.forEach { choice ->
                choice.options.forEach { option ->
                    val isEnabled = if (choice.index == nextIndex) {
                        variants.contains(option.optionId)
                    } else {
                        choice.index < nextIndex
                    }
                    option.isEnabled.set(isEnabled)
                }
            }
        }
    }

    /**
     * Returns true if any option of any variant in the list has the given id. It is called with
     * variants already filtered by the earlier picks plus the new one.
     */
    private fun List<Variant>.contains(nextOptionId: Long): Boolean {
        forEach { variant ->
            variant.options.forEach { option ->
                if (option.optionId == nextOptionId) {
                    return true
                }
            }
        }
        return false
    }
}
