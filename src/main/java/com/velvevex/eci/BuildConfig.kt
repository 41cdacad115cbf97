package com.velvevex.eci

/**
 * Build constants of the V2 module. The Accengage credentials per country (keys "nl", "de",
 * "es", "be") are set by the build of a release; this build sets none.
 */
object BuildConfig {
    val ACCENGAGE_PARTNER_IDS: Map<String, String> = emptyMap()
    val ACCENGAGE_PRIVATE_KEYS: Map<String, String> = emptyMap()
}
