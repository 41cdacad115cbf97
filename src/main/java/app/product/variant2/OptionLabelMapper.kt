/*
 * A function object that turns an option into its text, used as a joinToString transform.
 */
package app.product.variant2

import app.product.model2.Option

internal object OptionLabelMapper : (Option) -> CharSequence {
    override fun invoke(input: Option): CharSequence = input.text
}
