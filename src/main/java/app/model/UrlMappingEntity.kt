/*
 * Holds a URL with a numeric id that defaults to zero.
 */
package app.model

data class UrlMappingEntity(
    var id: Long = 0L,
    val url: String
)
