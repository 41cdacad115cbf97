/*
 * Container model whose single field, a language set, defaults to an empty title.
 */
package com.velvevex.eci.service.remote.model.recommendations

import com.velvevex.eci.model.Container

data class RecommendationContainer(
    val recommendationContainerLanguageSet: RecommendationContainerLanguageSet = RecommendationContainerLanguageSet()
) : Container()
