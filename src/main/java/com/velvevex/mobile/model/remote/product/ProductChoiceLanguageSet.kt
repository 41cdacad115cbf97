/*
 * Holds a choice's text, empty by default, as a LanguageSpec subtype.
 */
package com.velvevex.mobile.model.remote.product

import com.velvevex.mobile.model.remote.LanguageSpec

data class ProductChoiceLanguageSet(val text: String = "") : LanguageSpec()
