package app.checkout5

import android.net.Uri

/**
 * Skips only an exact key=value match. The same key with a different value is still appended.
 */
fun Uri.Builder.appendParam(key: String, value: String): Uri.Builder = appendParamIfAbsent(key, value)

/** Appends the query parameter unless the built URL already contains `key=value`. */
private fun Uri.Builder.appendParamIfAbsent(key: String, value: String): Uri.Builder {
    return if (toString().contains("$key=$value")) this else appendQueryParameter(key, value)
}
