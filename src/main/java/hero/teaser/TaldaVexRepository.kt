package hero.teaser

import app.abtest.Preference
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.remote.api.TeaserApi
import com.velvevex.eci.service.viewstatemodel.mapper.toTaldaVexModels
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Loads the hero teasers of the start page: the image teasers of the country's carousel.
 */
class TaldaVexRepository(
    private val teaserApi: TeaserApi,
    private val configRepository: ConfigManager,
    private val firebaseUtils: AnalyticsTracker,
) {
    /**
     * An unanswered or failed call gives no teasers; a network failure is recorded.
     */
    suspend fun fetchTaldaVex(): List<TaldaVexModel> = withContext(Dispatchers.IO) {
        try {
            teaserApi.getTeaserCarousel(
                countryCode = configRepository.getConfig(Preference.CountryCode()),
                languageCode = configRepository.getConfig(Preference.LanguageCode())
            ).execute().body()?.toTaldaVexModels().orEmpty()
        } catch (exception: IOException) {
            firebaseUtils.recordException(exception)
            emptyList()
        }
    }
}
