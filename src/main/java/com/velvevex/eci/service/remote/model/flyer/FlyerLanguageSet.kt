/*
 * A flyer's title text, defaulting to empty; Flyer creates one by default.
 */
package com.velvevex.eci.service.remote.model.flyer

import com.velvevex.eci.model.LanguageSpec

data class FlyerLanguageSet(
    val title: String = ""
) : LanguageSpec()
