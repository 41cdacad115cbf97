/*
 * Container title and subtitle texts, each defaulting to an empty string.
 */
package com.velvevex.eci.service.remote.model.flyer

import com.velvevex.eci.model.LanguageSpec

data class FlyerContainerLanguageSet(
    val title: String = "",
    val subtitle: String = ""
) : LanguageSpec()
