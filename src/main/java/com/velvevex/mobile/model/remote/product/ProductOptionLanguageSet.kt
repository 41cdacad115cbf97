/*
 * Carries an option's text string on top of the LanguageSpec base.
 */
package com.velvevex.mobile.model.remote.product

import com.velvevex.mobile.model.remote.LanguageSpec

data class ProductOptionLanguageSet(
    val text: String = ""
) : LanguageSpec()
