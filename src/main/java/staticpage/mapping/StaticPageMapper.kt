/*
 * Converts static pages between the stored entity and the remote model. Mapping to the entity adds
 * a country code, and mapping back drops it.
 */
package staticpage.mapping

import app.model.StaticPageEntity
import com.velvevex.mobile.model.remote.staticpages.StaticPage

fun StaticPageEntity.toStaticPage() = StaticPage(
    id = id,
    type = type,
    content = content
)

fun List<StaticPage>.toCountryPages(countryCode: String) = map {
    it.toCountryPage(countryCode)
}

fun StaticPage.toCountryPage(countryCode: String) = StaticPageEntity(
    countryCode = countryCode,
    id = id,
    type = type,
    content = content
)
