/*
 * Forces the query parameter salesChannel to the value "05" on a Uri and returns the result as a
 * string. Other parameters are kept in their first-seen order.
 */
package app.ui.helpers

import android.net.Uri

/**
 * Returns an url with the salesChannel=05 query param and value set.
 * Other params are kept as well.
 */
fun Uri.addSalesChannel(): String {
    // Opaque URIs such as mailto: have no query to edit, so they come back unchanged.
    if (!isHierarchical) {
        return toString()
    }

    val queryParameterNames: Set<String> = queryParameterNames
    val builder = buildUpon()
    if (queryParameterNames.contains("salesChannel")) {
        var query = getQueryParameter("salesChannel")
        // When the value is already "05" the builder is left untouched and the same URI is
        // returned.
        if (query != "05") {
            // The query is rebuilt name by name so salesChannel keeps its place, e.g.
            // ?a=1&salesChannel=02 becomes ?a=1&salesChannel=05. A repeated name is written once,
            // with its first value.
            builder.clearQuery()
            val iterator = queryParameterNames.iterator()
            while (iterator.hasNext()) {
                query = iterator.next()
                if (query == "salesChannel") {
                    builder.appendQueryParameter(query, "05")
                } else {
                    builder.appendQueryParameter(query, getQueryParameter(query))
                }
            }
        }
    } else {
        // A missing parameter is appended after the existing ones.
        builder.appendQueryParameter("salesChannel", "05")
    }
    return builder.build().toString()
}
