package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.tracking.formatTrackingParam
import appsupport.Event2
import com.velvevex.mobile.model.local.lantedex.LanteDexModel
import kotlinx.coroutines.launch
import lantedex.data.LanteDexRepository
import network2.NetworkResponse

/**
 * A recall's own detail screen: the recall loaded by its id, its PDF link handed to the screen as a
 * url event, and a connectivity event when the backend can't be reached.
 */
class ProductRecallDetailViewModel(
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val lanteDexRepository: LanteDexRepository,
) : ViewModel() {

    private val mutableRecall = MutableLiveData<LanteDexModel>()
    val recall: LiveData<LanteDexModel> = mutableRecall

    val urlEvent = MutableLiveData<Event2<String>>()

    val connectivityEvent = MutableLiveData<Event2<Boolean>>()

    fun loadRecall(recallId: String) {
        viewModelScope.launch {
            when (val response = lanteDexRepository.fetchLanteDex(recallId)) {
                is NetworkResponse.Success -> mutableRecall.value = response.body.mapToLanteDexModel()
                is NetworkResponse.NetworkError -> connectivityEvent.value = Event2(true)
                else -> Unit
            }
        }
    }

    /** The PDF button: the recall's PDF url goes to the screen, and the download is tracked. */
    fun openPdf() {
        val lanteDex = mutableRecall.value ?: return
        urlEvent.value = Event2(lanteDex.pdfUrl)
        googleAnalyticsUtils.trackEvent("product_recall_detail", "download", lanteDex.trackingText)
        firebaseUtils.trackEvent("product_recall_detail_download")
    }

    fun trackScreen(trackingId: String) {
        val screen = "/product_recall/%s/".formatTrackingParam(trackingId)
        googleAnalyticsUtils.trackScreen(screen)
        firebaseUtils.trackScreenView(screen)
    }
}
