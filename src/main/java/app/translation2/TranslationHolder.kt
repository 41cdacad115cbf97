/*
 * Holds a TranslationFormatter and a ResourceHelper. Its getter returns the formatter given at
 * construction.
 */
package app.translation2

import app.animation.ResourceHelper
import app.translation.TranslationFormatter

class TranslationHolder(
    private val translationUtils: TranslationFormatter,
    private val resourceUtils: ResourceHelper
) {

    fun getTranslationUtils(): TranslationFormatter = translationUtils
}
