/*
 * Checks whether every choice in a list has at least one option marked selected; a choice with an
 * empty option list is never counted.
 */
package app.product.variant2

import app.product.model2.Choice

class AreAllOptionsSelected {
    fun check(choices: List<Choice>): Boolean {
        val selectedChoices = mutableListOf<Choice>()
        choices.forEach { choice ->
            if (choice.options.isEmpty()) return@forEach

            for (option in choice.options) {
                if (option.isSelected.get()) {
                    selectedChoices.add(choice)
                    break
                }
            }
        }

        // Each choice is added at most once, so equal sizes mean all were counted; an empty choice
        // list gives 0 == 0, which is true.
        return selectedChoices.size == choices.size
    }
}
