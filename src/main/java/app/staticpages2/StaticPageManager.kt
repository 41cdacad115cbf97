/*
 * Keeps static pages in a local DAO in step with a checksum held in config, and mirrors them in
 * memory by type. refreshPages compares the given checksum with the stored one. If it is
 * unchanged, refreshPages only reloads from the DAO. Otherwise it deletes the cached ids, fetches
 * those still missing, inserts them for the configured country, stores the checksum and reloads.
 * getPage reads the DAO directly but swaps in cssCake, which stays empty until a refreshPages call
 * has reloaded.
 */
package app.staticpages2

import app.abtest.ChecksumKey
import app.abtest.Preference
import app.config.ConfigManager
import app.dao.StaticPageDao
import app.model.StaticPageEntity
import com.velvevex.mobile.model.remote.staticpages.StaticPage
import com.velvevex.mobile.model.remote.staticpages.StaticPageType
import com.velvevex.mobile.model.remote.staticpages.StaticPages
import staticpage.mapping.toCountryPages
import staticpage.mapping.toStaticPage
import staticpage.StaticPageRepository
import app.config2.ConfigKey

class StaticPageManager(
    private val staticPageRepository: StaticPageRepository,
    private val staticPageDao: StaticPageDao,
    private val configRepository: ConfigManager
) {

    private val pagesByType = linkedMapOf<String, StaticPage>()
    var isStartPagesAvailable: Boolean = false
        private set
    var cssCake: String = ""
        private set

    private fun isChecksumChanged(newChecksum: String?): Boolean {
        val oldChecksum: String? = configRepository.getConfig(ChecksumKey.StaticPageChecksum())
        // A null new checksum counts as changed and an empty one as unchanged. For example, if the
        // stored value is "a", then "a" gives false, "b" gives true and null gives true.
        return newChecksum == null || newChecksum.isNotEmpty() && newChecksum != oldChecksum
    }

    private fun reloadPages() {
        // Clearing first drops types no longer in the DAO. A later page with a duplicate type
        // replaces an earlier one.
        pagesByType.clear()

        val pages = staticPageDao.staticPages
            .map { it.type to it.toStaticPage() }
        pagesByType.putAll(pages)

        // Both start-text types must be present for this to be true.
        isStartPagesAvailable = staticPageDao.isOfType(StaticPageType.TYPE_STARTEXT.value) &&
                staticPageDao.isOfType(StaticPageType.TYPE_STARTEXT_ADULTS_ONLY.value)
        cssCake = staticPageDao.getNameByType(StaticPageType.TYPE_CSS_CAKE.value) ?: ""
    }

    fun getPage(type: String, injectCss: Boolean = true): StaticPageEntity? {
        var page = staticPageDao.getStaticPageByType(type) ?: return null
        // The CSS page itself is skipped. Each style block, matched lazily and across line breaks,
        // is replaced by cssCake, so a page with two blocks gets cssCake twice.
        if (injectCss && page.type != StaticPageType.TYPE_CSS_CAKE.value && cssCake.isNotEmpty()) {
            page = page.copy(
                content = page.content.replace(Regex("<style([\\s\\S]+?)</style>"), cssCake)
            )
        }
        return page
    }

    suspend fun refreshPages(newChecksum: String?): Boolean {
        var pagesUpdated = false
        if (!isChecksumChanged(newChecksum)) {
            reloadPages()
            // An unchanged checksum returns true without fetching, whereas the changed path below
            // returns false when nothing is fetched.
            return true
        }
        val entityIds = staticPageRepository.getCachedPages().map { it.id }
        staticPageDao.deleteByIds(entityIds)
        // Ids still present after the delete are not fetched again.
        val pageIdsToFetch = entityIds.minus(staticPageDao.remainingIds)

        if (pageIdsToFetch.isEmpty()) {
            newChecksum?.let { configRepository.updateLocalConfig(ChecksumKey.StaticPageChecksum(it)) }
            reloadPages()
            // This returns false even though the new checksum has just been stored.
            return pagesUpdated
        }

        val pagesResourceResponse = staticPageRepository.fetchPagesByIds(pageIdsToFetch)
        // On failure the stored checksum stays old, so a later call with the same checksum still
        // counts as changed and tries again.
        if (pagesResourceResponse.isSuccessful()) {
            val pages = (pagesResourceResponse.data as StaticPages).staticPages
            staticPageDao.insertStaticPages(pages.toCountryPages(configRepository.getConfig(Preference.CountryCode())))
            // The new checksum is stored only once the pages are in place. A null checksum is never stored.
            newChecksum?.let { configRepository.updateLocalConfig(ChecksumKey.StaticPageChecksum(it)) }
            pagesUpdated = true
        }
        reloadPages()

        return pagesUpdated
    }

    /** The shop's web address, against which the static pages' relative links resolve. */
    fun getBaseUrl(): String = configRepository.getConfig(ConfigKey.CheckoutBaseUrl)
}
