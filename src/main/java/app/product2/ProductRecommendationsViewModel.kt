/*
 * Loads and exposes the recommendation sliders for a product page. Each loader fetches through
 * ProductRecommendationRepository on the IO dispatcher and posts results into LiveData holders: a
 * main list, titled cross-selling, category-bestseller and brand lists, and a fallback list
 * fetched by recommendation id. Both loaders return early once recommendations holds a value. They
 * set loading to true synchronously before fetching and post false at the end, so they must be
 * called on the main thread. onOrientationChanged and hideLoadingIfLoaded later drive that loading
 * flag again, while the observable fields carry the slider title and state for data binding.
 */
package app.product2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.recommendation.ProductRecommendationRepository
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.remote.ProductRecommendationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shoppinglist2.ShoppingListViewModel

class ProductRecommendationsViewModel(
    private val productRecommendationsRepository: ProductRecommendationRepository,
    private val shoppingListRepository: ShoppingListViewModel,
    private val configRepository: ConfigManager,
    firebaseUtils: AnalyticsTracker,
) : BaseViewModel(firebaseUtils, configRepository) {

    /*
     * recommendations data
     */

    val recommendations: MutableLiveData<List<ProductRecommendation>> = MutableLiveData()
    /**
     * Each titled slider carries its title first and its products second, and only the fallback's
     * product list may be null.
     */
    val crossSellingRecommendations: MutableLiveData<Pair<String, List<ProductRecommendation>>> = MutableLiveData()
    val categoryBestsellerRecommendations: MutableLiveData<Pair<String, List<ProductRecommendation>>> = MutableLiveData()
    val brandRecommendations: MutableLiveData<Pair<String, List<ProductRecommendation>>> = MutableLiveData()
    val fallbackRecommendations: MutableLiveData<Pair<String, List<ProductRecommendation>?>> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /*
     * observable binding fields
     */

    val recommendationsTitle: ObservableField<String> = ObservableField()
    val showSliderTitle: ObservableField<Boolean> = ObservableField(false)
    val sliderBackground: ObservableField<Int> = ObservableField()

    val refreshing: ObservableField<Boolean> = ObservableField(false)
    val itemCount: ObservableField<Int> = ObservableField(0)

    /** The sliders show the first card design: no config of the app turns the redesigned card on. */
    val isRedesignEnabled: Boolean = false

    fun loadRecommendations(
        recommendationsDataPath: String,
        onError: (String, Long, Boolean, EecType?) -> Unit,
        recommendationId: Long,
    ) {
        // A non-null list means an earlier load succeeded, so the call does nothing. The list is
        // set only on success, so a failed load leaves it null and a later call retries.
        if (recommendations.value != null) return

        loading.value = true

        viewModelScope.launch(Dispatchers.IO) {
            val response = productRecommendationsRepository.fetchRecommendations(recommendationsDataPath, onError)
            if (response.isSuccessful()) {
                recommendations.postValue(response.data)
            }

            // An id of 0 ends the load after the main list and skips the fallback request. Any
            // other id, for example 17, is sent to the repository as the string "17".
            if (recommendationId == 0L) {
                loading.postValue(false)
                return@launch
            }

            productRecommendationsRepository.fetchRecommendedProducts(recommendationId.toString(), onError)
                .let {
                    // A successful response with null data still posts an empty pair, so observers
                    // see an emptied fallback instead of no update.
                    if (it.isSuccessful()) fallbackRecommendations.postValue(it.data ?: Pair("", emptyList()))
                }

            loading.postValue(false)
        }
    }

    fun loadRecommendationLists(
        recommendationsDataPath: String,
        recommendationId: Long,
        onError: (String, Long, Boolean, EecType?) -> Unit,
    ) {
        if (recommendations.value != null) return

        loading.value = true

        viewModelScope.launch(Dispatchers.IO) {
            val lists = productRecommendationsRepository.fetchRecommendationDetailPage(recommendationsDataPath, recommendationId, onError)
            if (lists.isSuccessful()) {
                lists.data?.let {
                    // Each list is routed by its type, and unhandled types are dropped. If two
                    // lists share a type, only the later postValue is sure to reach observers.
                    for (list in it) {
                        val pair = Pair(list.title, list.recommendations)
                        when (list.type) {
                            ProductRecommendationType.RECOMMENDATION -> {
                                // The title is set from the IO thread and only when it is
                                // non-empty, so an empty title keeps the earlier one.
                                if (list.title.isNotEmpty()) recommendationsTitle.set(list.title)
                                recommendations.postValue(list.recommendations)
                            }
                            ProductRecommendationType.CROSSSELLING -> crossSellingRecommendations.postValue(pair)
                            ProductRecommendationType.CATEGORY_BESTSELLER -> categoryBestsellerRecommendations.postValue(pair)
                            ProductRecommendationType.BRAND -> brandRecommendations.postValue(pair)
                            else -> {
                                // ignore
                            }
                        }
                    }
                }
            }

            // Unlike loadRecommendations, there is no zero-id check here. The fallback request
            // runs for every id, even when the detail-page call was not successful.
            productRecommendationsRepository.fetchRecommendedProducts(recommendationId.toString(), onError)
                .let {
                    if (it.isSuccessful()) fallbackRecommendations.postValue(it.data ?: Pair("", emptyList()))
                }
            loading.postValue(false)
        }
    }

    /** After a rotation the page binds a new layout: the last loading state goes out again, so its sliders are built anew. */
    fun onOrientationChanged() {
        // Reassigning the current value makes LiveData notify active observers again, and a null
        // value, meaning no load ever started, sends nothing. This uses setValue, so it must run
        // on the main thread.
        loading.value?.let { loading.value = it }
    }

    fun hideLoadingIfLoaded() {
        // Only a non-empty list turns loading off, and a null or empty list leaves the flag as it
        // is.
        if (recommendations.value != null && !recommendations.value.isNullOrEmpty()) {
            loading.postValue(false)
        }
    }
}
