/*
 * Carries a phase number and a button URL, zero and empty by default.
 */
package com.velvevex.mobile.model.remote.fadeoutscreen

data class FadeOutConfigsBody(
    val phase: Int = 0,
    val buttonUrl: String = ""
)
