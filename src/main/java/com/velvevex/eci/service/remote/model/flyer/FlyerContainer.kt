/*
 * Carries a list of container language sets and a single set, both nullable, without defaults.
 */
package com.velvevex.eci.service.remote.model.flyer

import com.velvevex.eci.model.Container

data class FlyerContainer(
    val flyerContainerLanguageSets: List<FlyerContainerLanguageSet>?,
    val flyerContainerLanguageSet: FlyerContainerLanguageSet?
) : Container()
