/*
 * A Container holding one language set; omitting it builds a RecommendationContainerLanguageSet
 * with its default title.
 */
package com.velvevex.mobile.model.remote.recommendations

import com.velvevex.mobile.model.remote.Container

data class RecommendationContainer(
    val recommendationContainerLanguageSet: RecommendationContainerLanguageSet = RecommendationContainerLanguageSet()
) : Container()
