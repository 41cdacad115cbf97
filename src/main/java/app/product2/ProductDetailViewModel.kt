/*
 * Turns URLs passed to languageSetListener into one-shot UI events. The listener ignores rating
 * and primitive HTML entries. It forwards any URL ending in pdf straight to productUrlLiveData and
 * sends every other URL to loadProduct. That coroutine runs a repository fetch between loading
 * flags. It then posts a campaign overview, a product or a web-view fallback. Each result is
 * wrapped in Event2 and exposed through read-only LiveData getters.
 */
package app.product2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.config.ConfigManager
import app.recommendation.ProductRepository
import appsupport.Event2
import com.velvevex.eci.service.viewstatemodel.WebViewModel
import com.velvevex.eci.service.viewstatemodel.campaign.CampaignOverviewModel
import com.velvevex.eci.service.viewstatemodel.mapper.toCampaignOverviewModelFromCampaign
import com.velvevex.mobile.model.local.ProductLanguageSetContentType
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.campaign.Campaign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductDetailViewModel(
    private val productDetailRepository: ProductRepository,
    private val configRepository: ConfigManager
) : ViewModel() {

    private val webViewLiveData = MutableLiveData<Event2<WebViewModel>>()

    private val productUrlLiveData = MutableLiveData<Event2<String>>()

    private val campaignLiveData = MutableLiveData<Event2<CampaignOverviewModel>>()

    private val productLiveData = MutableLiveData<Event2<Product>>()

    private val loadingLiveData = MutableLiveData<Boolean>()

    fun getLoading(): LiveData<Boolean> = loadingLiveData

    /**
     * The third lambda argument is ignored, so only the content type and the URL decide the route.
     */
    val languageSetListener: (ProductLanguageSetContentType, String, String) -> Unit = { contentType, url, _ ->
        when (contentType) {
            // Rating and primitive HTML content post no event at all.
            ProductLanguageSetContentType.RATING -> {}
            ProductLanguageSetContentType.PRIMITIVE_HTML -> {}
            else -> {
                // Case-insensitive suffix check: any URL ending in "pdf" in any case, even without
                // a dot, is posted as a URL.
                if (url.endsWith("pdf", ignoreCase = true)) {
                    productUrlLiveData.postValue(Event2(url))
                } else {
                    loadProduct(url)
                }
            }
        }
    }

    fun getCampaign(): LiveData<Event2<CampaignOverviewModel>> = campaignLiveData

    fun getWebView(): LiveData<Event2<WebViewModel>> = webViewLiveData

    fun getProductUrl(): LiveData<Event2<String>> = productUrlLiveData

    fun getProduct(): LiveData<Event2<Product>> = productLiveData

    /**
     * Runs on the IO dispatcher, so every LiveData update uses postValue, because setValue must be
     * called on the main thread.
     */
    private fun loadProduct(
        url: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        loadingLiveData.postValue(true)

        // Country and language codes are read from configuration on each call, so a config change
        // applies to the next fetch.
        val containerResult = productDetailRepository.fetchContainer(
            configRepository.getConfig(Preference.CountryCode()),
            configRepository.getConfig(Preference.LanguageCode()),
            url
        )

        if (containerResult.isSuccessful()) {
            // The subject smart-casts in each branch, so data is typed as Campaign or Product
            // below.
            when (containerResult.data) {
                is Campaign -> {
                    val campaign: Campaign = containerResult.data
                    val viewModel: CampaignOverviewModel = campaign.toCampaignOverviewModelFromCampaign()
                    campaignLiveData.postValue(Event2(viewModel))
                }
                is Product -> {
                    val product: Product = containerResult.data
                    productLiveData.postValue(Event2(product))
                }
                else -> {
                    // Any other successful payload type falls back to showing the raw URL in a web
                    // view, the same as a failed fetch.
                    webViewLiveData.postValue(Event2(WebViewModel(content = url)))
                }
            }
        } else {
            webViewLiveData.postValue(Event2(WebViewModel(content = url)))
        }
        // Clears the loading flag after whichever event was posted.
        loadingLiveData.postValue(false)
    }
}
