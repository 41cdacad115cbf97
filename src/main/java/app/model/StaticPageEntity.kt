/*
 * Holds the content of one static page, of a given type, for one country.
 */
package app.model

data class StaticPageEntity(
    val countryCode: String,
    val id: Long,
    val type: String,
    val content: String
)
