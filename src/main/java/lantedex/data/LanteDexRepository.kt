/*
 * Keeps the recall list in a StateFlow and loads it from one of two endpoints, chosen by
 * configuration flags. refresh fills the state through fetchLanteDexModels. updateLanteDex then
 * patches single entries of a list that is already loaded, so it only has an effect after a
 * successful refresh. Country and language codes are read from configuration again on every
 * request.
 */
package lantedex.data

import app.abtest.Preference.CountryCode
import app.abtest.Preference.LanguageCode
import app.config.ConfigManager
import app.config2.ConfigKey.IsMindshiftCheckout
import app.config2.FeatureFlag.HasOnlineShop
import app.ui.state.LanteDexState
import com.velvevex.mobile.model.local.lantedex.LanteDexModel
import com.velvevex.mobile.model.remote.lantedex.RemoteLanteDex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network2.NetworkResponse

class LanteDexRepository(
    private val configRepository: ConfigManager,
    private val lanteDexApi: LanteDexApi,
) {

    /**
     * Starts as Error until refresh replaces it.
     */
    private val mutableState =
        MutableStateFlow<LanteDexState>(LanteDexState.Error)
    public val state: StateFlow<LanteDexState> = mutableState

    suspend fun updateLanteDex(lanteDexId: String) {
        val response = lanteDexApi.fetchLanteDex(
            configRepository.getConfig(CountryCode()),
            configRepository.getConfig(LanguageCode()),
            lanteDexId,
        )
        // A failed response leaves the state untouched. A successful one is also dropped unless
        // the state is Loaded, and every entry whose id matches is replaced by the fresh model.
        if (response is NetworkResponse.Success) {
            val new = response.body.mapToLanteDexModel()
            (mutableState.value as? LanteDexState.Loaded)?.let { current ->
                mutableState.emit(
                    LanteDexState.Loaded(
                        current.productRecalls.map {
                            if (it.id == lanteDexId) {
                                new
                            } else {
                                it
                            }
                        },
                    ),
                )
            }
        }
    }

    /**
     * One recall by its id, as the backend answers, for the recall's own detail screen.
     */
    suspend fun fetchLanteDex(lanteDexId: String): NetworkResponse<RemoteLanteDex, Any> =
        lanteDexApi.fetchLanteDex(
            configRepository.getConfig(CountryCode()),
            configRepository.getConfig(LanguageCode()),
            lanteDexId,
        )

    /**
     * Emits Error first, then a Loaded state when fetchLanteDexModels returns a list.
     */
    suspend fun refresh() {
        mutableState.emit(LanteDexState.Error)

        mutableState.emit(
            fetchLanteDexModels()
                ?.let { LanteDexState.Loaded(it) }
                ?: LanteDexState.Loading,
        )
    }

    /**
     * Returns null for any unsuccessful response on either path, so callers cannot tell which
     * endpoint failed.
     */
    suspend fun fetchLanteDexModels(): List<LanteDexModel>? {
        return if (shouldFetchRecallList().not()) {
            val teaserResponse = lanteDexApi.fetchTeaserContainer(
                configRepository.getConfig(CountryCode()),
                configRepository.getConfig(LanguageCode()),
            )
            if (teaserResponse is NetworkResponse.Success) {
                teaserResponse.body.mapToLanteDexModels()
            } else {
                null
            }
        } else {
            val response = lanteDexApi.fetchProductRecalls(
                configRepository.getConfig(CountryCode()),
                configRepository.getConfig(LanguageCode()),
            )

            if (response is NetworkResponse.Success) {
                response.body.map { it.mapToLanteDexModel() }
            } else {
                null
            }
        }
    }

    /**
     * True when the mindshift checkout flag is on or there is no online shop. For example,
     * mindshift off with an online shop gives false, and the teaser container is read instead of
     * the recall list.
     */
    fun shouldFetchRecallList() =
        configRepository.getConfig(IsMindshiftCheckout) || configRepository.getConfig(HasOnlineShop).not()
}
