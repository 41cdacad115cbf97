/*
 * Holds a flyer's title text, an empty string by default.
 */
package com.velvevex.mobile.model.remote.flyer

import com.velvevex.mobile.model.remote.LanguageSpec

data class FlyerLanguageSet(
    val title: String = ""
) : LanguageSpec()
