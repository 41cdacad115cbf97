/*
 * Backs a flyer reader screen. loadFlyer makes sure a flyer's pages and products are stored
 * locally, fetching them through the repository when they are missing, then publishes the stored
 * flyer as FlyerState.Flyer in uiState or falls back to Idle. The flyer id taken from uiState
 * drives flyerDetails, which observes the stored download record and reports into
 * downloadSucceeded whether it is in the succeeded state. showControls is recomputed whenever
 * network status, flyer id or the downloading flag changes. Page changes, download clicks and
 * deletions update LiveData and send analytics events, and resetState returns the screen to the
 * Hidden starting state.
 */
package flyer.overview

import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import appsupport.Event
import appsupport.asLiveData
import appsupport.isGermany
import app.config.ConfigManager
import exceptions.ApiException
import app.errors.CartException
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import flyer.DownloadState
import app.flyer3.FlyerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import flyer.mapping.toDownloadItem
import flyer.mapping.toFlyers
import flyer.mapping.toPageDetails
import flyer.mapping.toPageEntities
import flyer.mapping.toProductEntities
import app.abtest.Preference
import app.preview.FlyerDetailDownloadModel
import app.flyer.FlyerRepository
import resources.DimenIds
import app.tracking.formatTrackingParam
import app.tracking.sanitizeUrlPath
import app.animation.FlyerStorage
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper

/**
 * resourceUtils is not kept as a property; it is read only while the page dimension and margin are
 * initialised.
 */
class FlyerDetailViewModel(
    resourceUtils: ResourceHelper,
    private val flyerRepository: FlyerRepository,
    private val filesUtils: FlyerStorage,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val adjustUtils: AdjustTracker,
    private val lidlConnectionManager: NetworkStateMonitor,
    private val configRepository: ConfigManager,
) : FlyerDownloadViewModel(filesUtils, flyerRepository, configRepository) {

    /**
     * Hidden is both the initial state and the state resetState restores; isLoading is true
     * exactly while it holds.
     */
    private val _uiState = MutableStateFlow<FlyerState>(FlyerState.Hidden)
    val uiState: StateFlow<FlyerState>
        get() = _uiState

    /**
     * The label is padded with a leading space, matching the format onPageChanged uses for
     * single-digit pages.
     */
    private val _pageLabel = MutableLiveData(" 1")
    val pageLabel: LiveData<String> = _pageLabel

    private val _pageNumber = MutableLiveData(0)
    val pageNumber: LiveData<Int> = _pageNumber

    private val _showControls = MediatorLiveData<Boolean>()
    val showControls: LiveData<Boolean>
        get() = _showControls

    private val _downloadSucceeded = MutableLiveData<Event<Boolean>>()
    val downloadSucceeded: LiveData<Event<Boolean>>
        get() = _downloadSucceeded

    private val _clickedDownloadSucceeded = MutableLiveData<Event<Any>>()
    val clickedDownloadSucceeded: LiveData<Event<Any>>
        get() = _clickedDownloadSucceeded

    private val _isDownloading = MutableLiveData(false)

    /**
     * peekContent reads the wrapped state without consuming it; any state other than Flyer yields
     * an empty id, so flyerDetails then observes the empty id.
     */
    private val flyerId: LiveData<String> = uiState.asLiveData().map {
        (it.peekContent() as? FlyerState.Flyer)?.flyerId.orEmpty()
    }

    val flyerDetails: LiveData<FlyerDetailDownloadModel> =
        flyerId.switchMap { flyerId ->
            flyerRepository.observeFlyer(flyerId)
                .map {
                    // Side effect inside the mapping: each repository emission also pushes a new
                    // Event that is true only for DOWNLOAD_SUCCEEDED, and a null record gives
                    // false.
                    _downloadSucceeded.value =
                        Event(it?.state == DownloadState.DOWNLOAD_SUCCEEDED)
                    // A missing record becomes a default model, so observers never receive null.
                    it?.toDownloadItem() ?: FlyerDetailDownloadModel()
                }
        }

    val isLoading: LiveData<Boolean> = uiState.asLiveData().map {
        it.peekContent() is FlyerState.Hidden
    }

    /**
     * Despite its name, this holds the total page count as text, or an empty string when no flyer
     * is loaded.
     */
    val flyerTitle = uiState.asLiveData().map {
        (it.peekContent() as? FlyerState.Flyer)?.flyerPagesInTotal.orEmpty()
    }

    val pageDimension: Float =
        resourceUtils.getTypedValue(DimenIds.PAGE_DIMENSION).getFloat()

    val pageMargin: Float =
        resourceUtils.getDimension(DimenIds.PAGE_MARGIN)

    init {
        // Network changes trigger a recompute only when their Event has not been handled yet; null
        // or consumed events are ignored.
        _showControls.addSource(lidlConnectionManager.getNetworkStatus()) {
            it?.getContentIfNotHandled()?.let { updateControlsVisibility() }
        }
        _showControls.addSource(flyerId) { updateControlsVisibility() }
        _showControls.addSource(_isDownloading) { updateControlsVisibility() }
    }

    private fun updateControlsVisibility() {
        // Nothing is set while flyerId has no value yet.
        flyerId.value?.let {
            // Comparing with false means a null downloading flag also hides the controls; all
            // three conditions must hold for true.
            _showControls.value = isFlyerDownloaded(it) &&
                    lidlConnectionManager.isCurrentlyConnected() &&
                    _isDownloading.value == false
        }
    }

    /**
     * "Downloaded" here means the repository already has products for this flyer.
     */
    private fun isFlyerDownloaded(flyerId: String): Boolean =
        flyerRepository.hasPageProducts(flyerId)

    private fun trackPageView(
        pageNumber: Int,
        title: String?,
        category: String
    ) {
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        // Page views are sent only when the configured country is Germany; other countries return
        // without tracking.
        if (!countryCode.isGermany()) return
        val sanitizedTitle = title?.sanitizeUrlPath()
        val sanitizedCategory = category.sanitizeUrlPath()
        // For example, if sanitizing leaves them unchanged, category "weekly", title "offers" and
        // page 3 give "/flyer/weekly/offers/page_3/".
        val path = String.format(
            "/flyer/%1\$s/%2\$s/page_%3\$s/",
            sanitizedCategory,
            sanitizedTitle,
            pageNumber.toString()
        )
        // The same path goes to both analytics services.
        googleAnalyticsUtils.trackScreen(path)
        firebaseUtils.trackScreenView(path)
    }

    private fun trackFlyerShare(title: String) {
        googleAnalyticsUtils.trackScreen("/flyer/%s/".formatTrackingParam(title))
        firebaseUtils.trackScreenView("/flyer/%s/".formatTrackingParam(title))
    }

    private fun trackDeleteFlyer() {
        googleAnalyticsUtils.trackEvent("flyer_detail", "delete")
        firebaseUtils.trackEvent(
            "flyer_detail",
            Bundle().putPairs("flyer_activity" to "flyer_delete")
        )
    }

    /**
     * Set by trackSingleDownload and cleared only by resetState, so a single download is tracked
     * at most once until the next reset.
     */
    private var downloadStarted = false

    private fun trackSingleDownload(title: String, flyerCategory: String) {
        downloadStarted = true

        // For example, category "Food" and title "Week 12" give "Food Week 12".
        val flyerName = "$flyerCategory $title"

        googleAnalyticsUtils.trackEvent(
            "flyer_detail",
            "single_download",
            flyerName
        )

        firebaseUtils.trackEvent(
            "flyer_detail",
            Bundle().putPairs(
                "flyer_name" to flyerName,
                "download_type" to "single",
                "download_location" to "detail"
            )
        )
        // Reports the download to Adjust with a fixed token.
        adjustUtils.trackEvent("ADJUST_EVENT_TOKEN")
    }

    fun trackFullscreen() {
        googleAnalyticsUtils.trackEvent(
            "flyer_detail",
            "fullscreen"
        )

        firebaseUtils.trackEvent(
            "flyer_detail",
            Bundle().putPairs("flyer_activity" to "fullscreen")
        )
    }

    fun trackZoom() {
        googleAnalyticsUtils.trackEvent(
            "flyer_detail",
            "zoom"
        )

        firebaseUtils.trackEvent(
            "flyer_detail",
            Bundle().putPairs("flyer_activity" to "zoom")
        )
    }

    /**
     * Returns true only after pages and products were saved; it returns false when the root
     * container lists no flyers, the flyer has no pages, or a CartException or ApiException is
     * thrown, and other exceptions propagate to the caller.
     */
    private suspend fun fetchAndStoreFlyer(
        flyerId: String
    ): Boolean {
        return try {
            val countryCode = configRepository.getConfig(Preference.CountryCode())
            val languageCode = configRepository.getConfig(Preference.LanguageCode())

            // The root container is fetched only when this flyer's pages are missing; incomplete
            // flyers are removed just before the new container is saved, so an empty container
            // leaves stored data untouched.
            if (!flyerRepository.hasFlyerPages(flyerId)) {
                val rootContainer = flyerRepository.fetchRootContainer(countryCode, languageCode)

                if (rootContainer.toFlyers().isEmpty()) {
                    return false
                } else {
                    flyerRepository.removeIncompleteFlyers()
                    flyerRepository.saveRootContainer(rootContainer, countryCode)
                }
            }

            val flyerContainer =
                flyerRepository.fetchFlyer(countryCode, languageCode, flyerId)

            val flyerPages = flyerContainer.flyerPages

            // An empty page list returns false before anything is saved.
            if (flyerPages.isEmpty()) return false

            // Pages are saved before products, and page entities are built with the file storage
            // helper.
            flyerPages
                .toPageEntities(flyerId, filesUtils)
                .forEach { flyerRepository.savePage(it) }

            flyerPages
                .toProductEntities(flyerId)
                .forEach { flyerRepository.saveProduct(it) }

            true

        } catch (e: CartException) {
            Logger.instance.logError(e.localizedMessage)
            false
        } catch (e: ApiException) {
            Logger.instance.logThrowable(e)
            false
        }
    }

    // True when the flyer is not stored locally and could not be fetched either
    private suspend fun checkFlyerNeedsFetch(flyerId: String): Boolean =
        flyerId.isNotEmpty() &&
                !flyerRepository.hasDownloadedPages(flyerId) &&
                !fetchAndStoreFlyer(flyerId)

    /**
     * Runs on the IO dispatcher; the returned Job lets callers wait for or cancel the load.
     */
    fun loadFlyer(
        id: String,
        trackingCategory: String
    ): Job = viewModelScope.launch(Dispatchers.IO) {

        // Returns early when the same flyer is already shown, so there is no repeated fetch or
        // page-view event.
        if (uiState.value is FlyerState.Flyer &&
            this@FlyerDetailViewModel.flyerId.value == id
        ) return@launch

        // An empty id goes straight to Idle; a non-empty id without downloaded pages also ends in
        // Idle when the fetch fails.
        if (id.isEmpty() || checkFlyerNeedsFetch(id)) {
            _uiState.emit(FlyerState.Idle)
            return@launch
        }

        // When no downloaded flyer is found, nothing is emitted and uiState keeps its previous
        // value.
        flyerRepository.getDownloadedFlyer(id)?.let { flyer ->

            _uiState.emit(
                FlyerState.Flyer(
                    pages = flyer.pages.toPageDetails(),
                    progressMax = flyer.pages.size,
                    flyerPagesInTotal = flyer.pages.size.toString(),
                    flyerId = id,
                    title = flyer.flyer.title
                )
            )

            // Germany gets a page-1 page view; other countries get the flyer share path instead.
            if (configRepository.getConfig(Preference.CountryCode()).isGermany()) {
                trackPageView(1, flyer.flyer.title, trackingCategory)
            } else {
                trackFlyerShare(flyer.flyer.title)
            }
        }
    }

    fun onDownloadClicked(
        flyerId: String,
        flyerTitle: String,
        flyerCategory: String
    ) {
        // Emit the event only once per download request
        var downloadSucceededEmitted = false

        // The action depends on the current download state; a null details value or state falls
        // through to the else branch.
        when (flyerDetails.value?.state?.get()) {

            DownloadState.READY_TO_DOWNLOAD -> {
                // Only the first download after a reset is tracked.
                if (!downloadStarted) {
                    trackSingleDownload(flyerTitle, flyerCategory)
                }

                // The completion callback may run more than once; the flag captured in this
                // closure limits it to one event per click.
                downloadFlyer(flyerId = flyerId) {
                    if (!downloadSucceededEmitted) {
                        downloadSucceededEmitted = true
                        _clickedDownloadSucceeded.value = Event(Any())
                    }
                }
            }

            // A paused download is resumed rather than started again.
            DownloadState.DOWNLOAD_PAUSED -> redownloadFlyer(flyerId)

            DownloadState.DOWNLOAD_SUCCEEDED,
            DownloadState.DOWNLOADED -> Unit

            else -> removeUndownloadedPages(flyerId)
        }
    }

    /**
     * The LiveData values are set synchronously on the caller's thread. The Hidden state is
     * set synchronously as well.
     */
    fun resetState() {
        _pageLabel.value = " 1"
        _pageNumber.value = 0
        // Controls stay hidden until one of the sources in init emits again and triggers a
        // recompute.
        _showControls.value = false
        // Clearing the flag lets the next download be tracked again.
        downloadStarted = false
        _uiState.value = FlyerState.Hidden
    }

    /**
     * True while the reader shows the flyer in fullscreen, without the product sheet.
     */
    var isStandalone: Boolean = false
        private set

    fun setStandalone(standalone: Boolean) {
        isStandalone = standalone
    }

    fun setDownloadInProgress(value: Boolean) {
        _isDownloading.value = value
    }

    fun deleteDownloadedFlyer(flyerId: String) {
        // Deletion and its tracking happen only in the DOWNLOADED state; DOWNLOAD_SUCCEEDED and
        // all other states are ignored.
        if (flyerDetails.value?.state?.get() == DownloadState.DOWNLOADED) {
            deleteFlyer(flyerId)
            trackDeleteFlyer()
        }
    }

    /**
     * The size is divided by 1024 twice; for example 3,145,728 gives "3.00", formatted in the
     * default locale, while a missing size returns the Int 0.
     */
    fun getFormattedFileSize(): Any =
        flyerDetails.value?.fileSize?.get()?.toFloat()
            ?.div(1024)
            ?.div(1024)
            ?.let { "%.2f".format(it) } ?: 0

    /**
     * For example, page 7 gives the label " 7" and page 12 gives "12"; the title is empty when no
     * flyer is loaded, and the page view is sent only for Germany.
     */
    fun onPageChanged(pageNumber: Int, category: String) {
        _pageNumber.value = pageNumber
        val numberString = pageNumber.toString()
        _pageLabel.value =
            if (pageNumber < 10) " $numberString" else numberString

        val title = (uiState.value as? FlyerState.Flyer)?.title.orEmpty()
        trackPageView(pageNumber, title, category)
    }

    fun trackProductList() {
        googleAnalyticsUtils.trackEvent(
            "flyer_detail",
            "product_list"
        )

        firebaseUtils.trackEvent(
            "flyer_detail",
            Bundle().putPairs("flyer_activity" to "product_list")
        )
    }
}
