/*
 * A function object that turns a choice into its text, used as a joinToString transform.
 */
package app.product.variant2

import app.product.model2.Choice

internal object ChoiceLabelMapper : (Choice) -> CharSequence {
    override fun invoke(input: Choice): CharSequence = input.text
}
