/*
 * Groups the helpers passed to SearchResultsAdapter alongside its callbacks.
 */
package app.search2

import app.analytics4.AnalyticsManager
import app.translation.TranslationFormatter

data class SearchResultsAdapterBundle(
    val googleAnalyticsUtils: AnalyticsManager,
    val translationUtils: TranslationFormatter
)
