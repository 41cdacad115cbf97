/*
 * Holds a flyer container's title and subtitle, both empty strings by default.
 */
package com.velvevex.mobile.model.remote.flyer

import com.velvevex.mobile.model.remote.LanguageSpec

data class FlyerContainerLanguageSet(
    val title: String = "",
    val subtitle: String = ""
) : LanguageSpec()
