package staticpage

import app.abtest.Preference
import app.config.ConfigManager
import app.network.client.ApiResponse
import app.staticpages.StaticPagesApi
import com.velvevex.mobile.model.remote.staticpages.StaticPage
import com.velvevex.mobile.model.remote.staticpages.StaticPages
import java.io.IOException

/**
 * The static pages of the current country: the list the country configuration names (kept by the
 * country sync) and their contents, fetched by id from the static page service.
 */
class StaticPageRepository(
    private val staticPagesApi: StaticPagesApi,
    private val configRepository: ConfigManager,
) {
    private var cachedPages: List<StaticPage> = emptyList()

    /**
     * Keeps the pages the country configuration lists; null keeps none.
     */
    fun updateStaticPages(staticPages: List<StaticPage>?) {
        cachedPages = staticPages.orEmpty()
    }

    fun getCachedPages(): List<StaticPage> = cachedPages

    /**
     * Posts the ids and gives the pages with their contents; status 0 when no answer came.
     */
    fun fetchPagesByIds(ids: List<Long>): ApiResponse<StaticPages> = try {
        val response = staticPagesApi.fetchStaticPagesByIds(
            configRepository.getConfig(Preference.CountryCode()),
            StaticPages(ids.map { StaticPage(id = it) }),
        ).execute()
        ApiResponse(response.body(), response.code())
    } catch (e: IOException) {
        ApiResponse(null, 0)
    }
}
