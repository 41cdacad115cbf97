/*
 * Container for flyer titles, held as a nullable list of language sets or as a single nullable
 * set.
 */
package com.velvevex.mobile.model.remote.flyer

import com.velvevex.mobile.model.remote.Container

data class FlyerContainer(
    val flyerContainerLanguageSets: List<FlyerContainerLanguageSet>?,
    val flyerContainerLanguageSet: FlyerContainerLanguageSet?
) : Container()
