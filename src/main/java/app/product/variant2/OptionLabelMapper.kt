package app.product.variant2

import app.product.model2.ChoiceOption

/**
 * Used as the joinToString transform, giving the option's display text.
 */
internal object OptionLabelMapper : (ChoiceOption) -> CharSequence {
    override fun invoke(input: ChoiceOption): CharSequence = input.text
}
