/*
 * Reads an intent's target URL, preferring the salesforce_url extra over targetUrl.
 */
package app.intent

import android.content.Intent

/**
 * Returns null when neither extra holds a string.
 */
fun Intent.resolveTargetUrl() =
    extras?.getString("salesforce_url") ?: getStringExtra("targetUrl")
