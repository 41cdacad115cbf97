package app.product.variant2

import app.product.model2.VariantChoice

/**
 * Used as the joinToString transform, giving the choice's display text.
 */
internal object ChoiceLabelMapper : (VariantChoice) -> CharSequence {
    override fun invoke(input: VariantChoice): CharSequence = input.text
}
