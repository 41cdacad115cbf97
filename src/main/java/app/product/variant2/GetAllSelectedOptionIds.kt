/*
 * Collects, in choice order, the id of the first selected option in each choice; a choice with no
 * selected option adds nothing.
 */
package app.product.variant2

import app.product.model2.Choice

class GetAllSelectedOptionIds {
    fun getSelectedOptionIds(choices: List<Choice>): List<Long> {
        val selectedOptions = mutableListOf<Long>()
        choices.forEach { choice ->
            choice.options.firstOrNull { option -> option.isSelected.get() }?.optionId?.let {
                selectedOptions.add(it)
            }
        }
        return selectedOptions
    }
}
