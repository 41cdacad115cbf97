/*
 * Passes URL mapping lookups, inserts and updates straight through to UrlMappingDao.
 */
package url.mapping

import app.dao.UrlMappingDao
import app.model.UrlMappingEntity

class UrlMappingRepository(
    private val urlMappingDao: UrlMappingDao
) {
    fun findById(id: Long) = urlMappingDao.getUrlMapping(id)

    /**
     * Builds a new entity from only the URL.
     */
    fun insertUrl(url: String) = urlMappingDao.insertUrlMapping(UrlMappingEntity(url = url))

    fun update(urlMappingEntity: UrlMappingEntity) = urlMappingDao.updateUrlMapping(urlMappingEntity)

}
