/*
 * Pairs one search query row with its parameter rows; params may be null.
 */
package app.model

class SearchDataPostPayload {
    var query: SearchQueryEntity = SearchQueryEntity()
    var params: List<SearchDataPostPayloadParamEntity>? = listOf()
}
