/*
 * Backs the product recall screens. It exposes the repository's state, refreshes it once when
 * created and lets the screen load a specific entry. Every tracking method reports the same action
 * to both analytics trackers.
 */
package app.recall.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.tracking.formatTrackingParam
import app.ui.state.LanteDexState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lantedex.data.LanteDexRepository

class LanteDexDetailViewModel(
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val lanteDexRepository: LanteDexRepository,
) : ViewModel() {
    /**
     * This is the repository's own flow, so results of refresh and updateLanteDex reach collectors
     * here.
     */
    val state: StateFlow<LanteDexState> = lanteDexRepository.state
    init {
        viewModelScope.launch {
            // Runs once per ViewModel instance and is cancelled with viewModelScope when the
            // ViewModel is cleared.
            lanteDexRepository.refresh()
        }
    }

    suspend fun fetchRecall(lanteDexId: String) {
        lanteDexRepository.updateLanteDex(lanteDexId)
    }

    fun trackDownload(title: String) {
        googleAnalyticsUtils.trackEvent(
            "product_recall_detail",
            "download",
            title
        )
        firebaseUtils.trackEvent("product_recall_detail_download")
    }

    fun trackOverviewClick(recallName: String) {
        googleAnalyticsUtils.trackEvent("product_recall_overview", "click", recallName)
        firebaseUtils.trackEvent("product_recall_overview")
    }

    fun trackDetailView(
        title: String,
    ) {
        // The title fills the %s placeholder, and both trackers receive the same path.
        val msg = "/product_recall/%s/".formatTrackingParam(title)
        googleAnalyticsUtils.trackScreen(msg)
        firebaseUtils.trackScreenView(msg)
    }

    fun trackOverviewView() {
        googleAnalyticsUtils.trackScreen("/product_recall/overview/")
        firebaseUtils.trackScreenView("/product_recall/overview/")
    }
}
