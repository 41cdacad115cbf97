/*
 * Carries an option's localized text, empty by default, as a LanguageSpec.
 */
package com.velvevex.eci.service.remote.model.product

import com.velvevex.eci.model.LanguageSpec

data class ProductOptionLanguageSet(
        val text: String = ""
) :
        LanguageSpec()
