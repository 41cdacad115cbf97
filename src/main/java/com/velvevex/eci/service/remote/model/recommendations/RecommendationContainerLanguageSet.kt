/*
 * LanguageSpec subtype carrying one title that defaults to an empty string.
 */
package com.velvevex.eci.service.remote.model.recommendations

import com.velvevex.eci.model.LanguageSpec

data class RecommendationContainerLanguageSet(val title: String = "") : LanguageSpec()
