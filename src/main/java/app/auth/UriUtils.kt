package app.auth

import android.net.Uri

/**
 * Extension to check if the [Uri] has a specific query parameter.
 *
 * @param key
 *      The Key value for the parameter.
 * @param value
 *      The Value value for the parameter.
 *
 * @return true if the [Uri] has the query parameter, otherwise false.
 */
internal fun Uri.hasQueryParam(key: String, value: String): Boolean = containsQueryParam(key, value)

/**
 * @return true if the [Uri] string contains the query param (& and %26 are supported)
 */
private fun Uri.containsQueryParam(key: String, value: String): Boolean = toString().contains("&$key=$value") ||
                                                                           toString().contains("%26$key%3D$value")
