/*
 * Drives the flyer overview screen: a single screen state (loading, empty, offline, ready, edit)
 * decides which flyer items are listed and whether the banner, header and download-all toolbar
 * show. The state is set by loadFlyers after fetching the root container, and later by edit-mode
 * toggling. Mediator sources rebuild the list and toolbar whenever the repository's flyer themes
 * change. Downloads use downloadFlyer from the base class, with progress fed into the toolbar.
 * Each screen change and user action is reported to both analytics trackers.
 */
package flyer.overview

import android.database.sqlite.SQLiteFullException
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.analytics4.AnalyticsManager
import app.animation.FlyerStorage
import app.animation.NetworkStateMonitor
import app.config.ConfigManager
import app.config2.ConfigKey
import app.download.DownloadStatusStrings
import app.errors.CartException
import exceptions.ApiException
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.flyer.FlyerRepository
import app.logging.Logger
import app.preview.DownloadAllModel
import app.preview.EmptyModel
import app.preview.FlyerListItem
import app.preview.RegionalizationModel
import app.screen.ScreenState
import app.translation.TranslationFormatter
import appsupport.Event2
import com.velvevex.mobile.model.remote.flyer.Flyer
import flyer.FlyerThemeWithFlyers
import flyer.mapping.toFlyers
import flyer.mapping.toOverviewItems
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlyerOverviewViewModel(
    private val configRepository: ConfigManager,
    private val flyerRepository: FlyerRepository,
    private val connectionManager: NetworkStateMonitor,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    fileUtils: FlyerStorage,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FlyerDownloadViewModel(fileUtils, flyerRepository, configRepository) {

    /**
     * List items shown by the screen, rebuilt from repository themes and filtered to downloaded
     * flyers while offline.
     */
    private val _flyersState = MediatorLiveData<List<FlyerListItem>>()
    val flyers: LiveData<List<FlyerListItem>> get() = _flyersState

    private val _toolbarState = MediatorLiveData<DownloadAllModel>()
    val toolbarState: LiveData<DownloadAllModel> get() = _toolbarState

    private val _headerState = MediatorLiveData<RegionalizationModel>()
    val headerState: LiveData<RegionalizationModel> get() = _headerState

    /**
     * Download-all progress in percent; 0 and 100 mean idle and 1..99 means running, see
     * updateActionButtons.
     */
    private val progressState = MutableLiveData<Int>()

    private val _eventsState = MutableLiveData<Event2<Any>>()
    val events: LiveData<Event2<Any>> get() = _eventsState

    private val _bannerState = MediatorLiveData<EmptyModel>()
    val bannerState: LiveData<EmptyModel> get() = _bannerState

    /**
     * Starts as LOADING, so isLoadingLiveData is true until loadFlyers posts a result.
     */
    private val _screenState = MediatorLiveData<ScreenState>(ScreenState.LOADING)

    val screenState: LiveData<ScreenState> get() = _screenState

    private val isEmptyLiveData = _screenState.map { it == ScreenState.EMPTY }

    private val isEditLiveData = _screenState.map { it == ScreenState.EDIT }

    val isLoadingLiveData = _screenState.map { it == ScreenState.LOADING }

    /**
     * EDIT and OFFLINE both count as content, so the list stays visible while editing and while
     * showing saved flyers offline.
     */
    val isContentLiveData = _screenState.map {
        it == ScreenState.EDIT || it == ScreenState.READY || it == ScreenState.OFFLINE
    }

    init {
        // React to screen state changes
        _flyersState.addSource(_screenState) { state ->
            if (state != ScreenState.EDIT) {
                // In edit mode the list is not rebuilt, so items keep their identity while the
                // user edits them; other states rebuild from the current theme value, and a null
                // value leaves the list null.
                _flyersState.value =
                    flyerRepository.getFlyerThemes().value?.let {
                        buildFlyerItems(it, downloadedOnly = (state == ScreenState.OFFLINE))
                    }
            }

            // Offline with nothing downloaded to show falls back to EMPTY, which in turn shows the
            // banner through isEmptyLiveData.
            if (state == ScreenState.OFFLINE) {
                if (_flyersState.value.isNullOrEmpty()) {
                    _screenState.postValue(ScreenState.EMPTY)
                }
            }

            // Runs after any rebuild, so entering EDIT flags the existing items and leaving it
            // clears them.
            _flyersState.value?.filterIsInstance<FlyerListItem.FlyerItem>()?.forEach {
                it.isEdit.set(state == ScreenState.EDIT)
            }

        }

        // Update flyers
        _flyersState.addSource(flyerRepository.getFlyerThemes()) {
            // A theme update while OFFLINE keeps showing downloaded flyers only.
            _flyersState.value =
                buildFlyerItems(it, downloadedOnly = (_screenState.value == ScreenState.OFFLINE))
        }


        // The banner model is posted before its visibility source is added; until the posted value
        // lands, the ?. call skips visibility updates.
        _bannerState.postValue(
            EmptyModel(
                info = ObservableField(translationUtils.getTranslatedString(DownloadStatusStrings.emptyInfo)),
                title = ObservableField(translationUtils.getTranslatedString(DownloadStatusStrings.emptyTitle)),
                subTitle = ObservableField(translationUtils.getTranslatedString(DownloadStatusStrings.emptySubtitle))
            )
        )

        _bannerState.addSource(isEmptyLiveData) { isEmpty ->
            _bannerState.value?.isVisible?.set(isEmpty)
        }

        _headerState.postValue(
            RegionalizationModel(
                ObservableField(translationUtils.getTranslatedString(DownloadStatusStrings.regionalizationInfo))
            )
        )

        // hasStoreSelected reads config from a coroutine, so the header visibility is set
        // asynchronously after each state change.
        _headerState.addSource(_screenState) {
            viewModelScope.launch {
                _headerState.value?.isVisible?.set(
                    it == ScreenState.READY && hasStoreSelected()
                )
            }
        }

        _toolbarState.postValue(DownloadAllModel())

        // Every theme change recomputes the toolbar's checked state and label.
        _toolbarState.addSource(flyerRepository.getFlyerThemes()) {
            updateActionButtons(it)
        }

        _toolbarState.addSource(progressState) {
            _toolbarState.value?.progress?.set(it)
        }

        _toolbarState.addSource(isEditLiveData) {
            _toolbarState.value?.isVisible?.set(it)
        }


        // Sets the toolbar label from whatever themes are already loaded; with an empty list all()
        // returns true, so the label starts as the all-downloaded text.
        updateActionButtons(flyerRepository.getFlyerThemes().value ?: emptyList())

        loadFlyers()
    }

    private fun trackFlyerScreen() = trackScreen("/flyer/")

    private fun trackOfflineScreen() = trackScreen("/flyer/offline/")

    private fun trackScreen(trackingString: String) {
        googleAnalyticsUtils.trackScreen(trackingString)
        firebaseUtils.trackScreenView(trackingString)
    }

    /**
     * Used when fetching fails: saved flyers allow an offline view, otherwise the empty view.
     */
    private fun showOfflineOrEmpty() {
        _screenState.postValue(
            if (flyerRepository.hasFlyers()) ScreenState.OFFLINE else ScreenState.EMPTY
        )
        trackOfflineScreen()
    }

    private fun updateActionButtons(themesAndFlyers: List<FlyerThemeWithFlyers>) {
        _toolbarState.value?.apply {
            // Looks across every flyer of every theme; e.g. three flyers with one not downloaded
            // give false.
            val allDownloaded = themesAndFlyers.flatMap { it.flyers }.all { it.isDownloaded }
            isCheckedPerDefault.set(allDownloaded)
            // A progress of 50 marks a run in progress; 0 or 100 does not.
            isDownloadRunning.set(progress.get() in 1..99)
            text.set(
                when {
                    allDownloaded -> translationUtils.getTranslatedString(DownloadStatusStrings.allDownloaded)
                    isDownloadRunning.get() -> translationUtils.getTranslatedString(DownloadStatusStrings.downloadRunning)
                    else -> translationUtils.getTranslatedString(DownloadStatusStrings.downloadAll)
                }
            )
        }
    }

    private fun buildFlyerItems(
        themesAndFlyers: List<FlyerThemeWithFlyers>,
        downloadedOnly: Boolean
    ): List<FlyerListItem> {
        val flyerItems = themesAndFlyers.toOverviewItems(flyerRepository, downloadedOnly)

        // New items take the current edit flag, so a rebuild during a state change keeps
        // checkboxes in step.
        flyerItems.filterIsInstance<FlyerListItem.FlyerItem>().forEach {
            it.isEdit.set(_screenState.value == ScreenState.EDIT)
        }

        return flyerItems
    }

    private fun trackEmptyView() = trackScreen("/flyer/empty_view/")

    // True when regionalization is enabled but no store has been chosen yet
    private fun hasStoreSelected() =
        configRepository.getConfig(ConfigKey.HasFlyerRegionalization)
                && configRepository.getConfig(PreferenceSetting.SelectedStore()).storeId.isEmpty()

    /**
     * Runs on the IO dispatcher, so screen states are posted rather than set.
     */
    private fun loadFlyers() = viewModelScope.launch(ioDispatcher) {
        try {
            val country = configRepository.getConfig(Preference.CountryCode())
            val language = configRepository.getConfig(Preference.LanguageCode())

            val rootContainer = flyerRepository.fetchRootContainer(country, language)

            val flyers = rootContainer.toFlyers()

            // An empty fetched list shows the empty view even when connected; otherwise
            // connectivity picks OFFLINE or READY.
            if (flyers.isEmpty()) {
                _screenState.postValue(ScreenState.EMPTY)
                trackEmptyView()
            } else if (!connectionManager.isCurrentlyConnected()) {
                _screenState.postValue(ScreenState.OFFLINE)
                trackOfflineScreen()
            } else {
                _screenState.postValue(ScreenState.READY)
                trackFlyerScreen()
            }

            // Launches a separate coroutine and does not wait, so the cleanup and save below can
            // run before syncing ends.
            syncDownloads(flyers)

            flyerRepository.removeIncompleteFlyers()

            // Reads the country code again instead of reusing the value read above.
            flyerRepository.saveRootContainer(
                rootContainer,
                configRepository.getConfig(Preference.CountryCode())
            )
        } catch (e: CartException) {
            showOfflineOrEmpty()
            Logger.d(e)
        } catch (e: UnknownHostException) {
            showOfflineOrEmpty()
            Logger.d(e)
        } catch (e: ApiException) {
            showOfflineOrEmpty()
            Logger.d(e)
        } catch (e: SQLiteFullException) {
            Logger.d(e)
        }
    }

    /**
     * Outdated downloads are replaced: the stored copy is deleted, the fetched flyer saved with
     * the old order and theme, then downloaded again.
     */
    private fun syncDownloads(flyers: List<Flyer>) = viewModelScope.launch(ioDispatcher) {
        flyerRepository.removeUnavailableFlyers(flyers)
        val outdatedFlyers = flyerRepository.getOutdatedFlyers(flyers)
        outdatedFlyers.forEach { outdated ->
            flyerRepository.deleteFlyer(outdated.flyer)
            // An outdated flyer with no match in the fetched list is only deleted.
            flyers.find { flyer -> flyer.flyerId == outdated.flyer.id }?.let { flyer ->
                flyerRepository.saveFlyer(
                    nrOfOrder = outdated.flyer.nrOfOrder,
                    flyer = flyer,
                    countryCode = configRepository.getConfig(Preference.CountryCode()),
                    flyerThemeId = outdated.flyer.themeId
                )
                // Uses the stored id; the match above guarantees it equals the fetched flyerId.
                downloadFlyer(outdated.flyer.id)
            }
        }
    }

    private fun trackDownloadAllClicked() {
        googleAnalyticsUtils.trackEvent("flyer_overview", "download_all")
        firebaseUtils.trackEvent(
            "flyer_download",
            Bundle().putPairs(
                *arrayOf(
                    "download_type" to "all",
                    "download_location" to "overview"
                )
            )
        )
    }

    fun trackSingleDownload(category: String, title: String) {
        val flyerName = "$category $title"

        googleAnalyticsUtils.trackEvent("flyer_overview", "single_download", flyerName)
        firebaseUtils.trackEvent(
            "flyer_download",
            Bundle().putPairs(
                *arrayOf(
                    "flyer_name" to flyerName,
                    "download_type" to "single",
                    "download_location" to "overview"
                )
            )
        )
    }


    /**
     * Emits one event when the last download callback runs; an empty list emits nothing and leaves
     * progress at 0.
     */
    fun downloadAllFlyers() = viewModelScope.launch(Dispatchers.IO) {
        trackDownloadAllClicked()

        progressState.postValue(0)

        var statusSent = false

        val downloadedFlyers = flyerRepository.getDownloadedFlyers().orEmpty()

        var downloadCount = 0

        downloadedFlyers.forEach {
            downloadFlyer(
                flyerId = it.flyer.id,
                flyerDownloaded = {
                    progressState.value = (++downloadCount * 100).div(downloadedFlyers.size)
                    // The last flyer downloaded completes the run.
                    if (downloadCount == downloadedFlyers.size) {
                        // Posts 100 even though the line above already set it, so the final value
                        // is 100.
                        progressState.postValue(100)

                        // Guards against posting the completion event more than once.
                        if (!statusSent) {
                            statusSent = true
                            _eventsState.postValue(Event2(Any()))
                        }
                    }
                }
            )
        }
    }

    /**
     * True when the item's externalUrl is non-empty.
     */
    fun hasFlyerName(flyer: FlyerListItem.FlyerItem) = flyer.externalUrl.isNotEmpty()

    /**
     * Goes through the repository's downloaded-flyers list and removes pages only for entries
     * whose flyer is not fully downloaded.
     */
    fun markNewFlyersSeen() = viewModelScope.launch(Dispatchers.IO) {
        flyerRepository.getDownloadedFlyers().orEmpty().forEach {
            if (!it.flyer.isDownloaded) {
                removeUndownloadedPages(it.flyer.id)
            }
        }
    }

    /**
     * EDIT goes back to READY; any other state, including OFFLINE and EMPTY, switches to EDIT.
     */
    fun toggleEditMode() {
        _screenState.postValue(
            if (_screenState.value == ScreenState.EDIT) {
                ScreenState.READY
            } else {
                ScreenState.EDIT
            }
        )
    }

    fun trackDeleteFlyer(headerTitle: String, title: String) {
        // The name sent to both trackers is the header title and the title joined by a space.
        val flyerName = "$headerTitle $title"

        googleAnalyticsUtils.trackEvent("flyer_overview", "delete", flyerName)

        firebaseUtils.trackEvent("flyer_delete", Bundle().putPairs(*arrayOf("flyer_name" to flyerName)))
    }

    /**
     * Builds the same space-joined name as trackSingleDownload, with the category first.
     */
    fun trackOpenFlyer(category: String, title: String) {
        val flyerName = "$category $title"

        googleAnalyticsUtils.trackEvent("flyer_overview", "open_flyer", flyerName)

        firebaseUtils.trackEvent("flyer_open", Bundle().putPairs(*arrayOf("flyer_name" to flyerName)))
    }
}
