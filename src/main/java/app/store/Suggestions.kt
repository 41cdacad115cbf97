/*
 * Bundles a search term with its suggestions; both default to empty.
 */
package app.store

data class Suggestions(val searchTerm: String = "",val suggestionList:List<SearchSuggestion> = emptyList())
