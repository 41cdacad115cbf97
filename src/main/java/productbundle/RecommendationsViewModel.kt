/*
 * Loads a recommendation list and exposes the result through LiveData. loadRecommendations fetches
 * on the IO dispatcher and posts either a title plus products or a hide signal. Once a non-empty
 * list is posted, a single five-second CountDownTimer posts a timeout event unless cancelTimer or
 * onCleared stops it first.
 */
package productbundle

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.product.repository.RecommendationRepository
import app.translation.TranslationFormatter
import appsupport.Event2
import com.velvevex.mobile.model.local.ProductRecommendation
import com.velvevex.mobile.model.remote.ProductRecommendationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendationsViewModel(
    private val repository: RecommendationRepository,
    private val translationUtils: TranslationFormatter
) : ViewModel() {
    /**
     * Starts with an empty list, so observers receive a value before any load finishes.
     */
    private val _recommendations = MutableLiveData<Event2<List<ProductRecommendation>>>(Event2(emptyList()))
    val recommendations: LiveData<Event2<List<ProductRecommendation>>>
        get() = _recommendations

    private val _hideRecommendationsEvents = MutableLiveData<Event2<Any>>()
    val hideRecommendationsEvents: LiveData<Event2<Any>>
        get() = _hideRecommendationsEvents
    private val _timeoutEvents = MutableLiveData<Event2<Any>>()
    val timeoutEvents: LiveData<Event2<Any>>
        get() = _timeoutEvents


    private fun postHideEvent() {
        _hideRecommendationsEvents.postValue(Event2(Any()))
    }

    /**
     * The interval equals the duration, so onTick has nothing to do; only onFinish matters,
     * posting once after 5000 ms.
     */
    private val timer = object: CountDownTimer(5000L, 5000L) {
        override fun onTick(millisUntilFinished: Long) { }
        override fun onFinish() {
            _timeoutEvents.postValue(Event2(Any()))
        }
    }

    fun cancelTimer(){
        timer.cancel()
    }

    /**
     * Cancelling here keeps the timer from posting after the ViewModel is cleared.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    /**
     * Set to false at the start of each load and to true only after products are posted.
     */
    val loading = MutableLiveData<Boolean>(false)
    val title = MutableLiveData<String>()
    /**
     * A failed response, a null payload or zero products all post the hide event. Only a non-empty
     * result sets the title, list and loading, then starts the timer, and a repeat successful load
     * starts the same timer again.
     */
    fun loadRecommendations(recommendationsDataPath: String, type: ProductRecommendationType) {
        viewModelScope.launch(Dispatchers.IO)  {
            loading.postValue(false)
            val recommendationsResponse = repository.getRecommendations(recommendationsDataPath, type)
            if (recommendationsResponse.isSuccessful()) {
                val productRecomendationModel = recommendationsResponse.data
                productRecomendationModel?.let {
                    val recommendedProducts = productRecomendationModel.products
                    if (recommendedProducts.isEmpty()) {
                        postHideEvent()
                        return@launch
                    }
                    val titleText = productRecomendationModel.title
                    title.postValue(titleText)
                    _recommendations.postValue(Event2(recommendedProducts))
                    loading.postValue(true)
                    timer.start()
                } ?: run {
                    postHideEvent()
                    return@launch
                }
            } else {
                postHideEvent()
            }
        }
    }
}
