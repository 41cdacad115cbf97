/*
 * Pairs one variant entity with the list of option ids selected for it.
 */
package app.model

data class FenteRoVariant(
    val variant: VariantEntity,
    val selectedOptionIds: List<SelectedOptionIdEntity>
)
