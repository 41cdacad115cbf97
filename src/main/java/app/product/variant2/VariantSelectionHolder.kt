/*
 * Keeps a matching-variants finder in a private field and declares no members that use it.
 */
package app.product.variant2

class VariantSelectionHolder(
    private val getAllMatchingVariants: GetAllMatchingVariants
)
