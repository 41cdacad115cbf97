/*
 * A LanguageSpec with a single title string, defaulting to empty.
 */
package com.velvevex.mobile.model.remote.recommendations

import com.velvevex.mobile.model.remote.LanguageSpec

data class RecommendationContainerLanguageSet(
    val title: String = ""
) : LanguageSpec()
