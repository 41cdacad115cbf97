package flyer.overview

import app.download.DownloadStatusStrings
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.BundleUtils
import app.flyer.FlyerRepository
import app.preview.FlyerDetailPreviewModel
import app.preview.PreviewLayerModel
import app.translation.TranslationFormatter
import appsupport.Event2
import flyer.FlyerEntity
import mapping.toPageThumbnails

class FlyerDetailViewModel2(
    private val flyerRepository: FlyerRepository,
    googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val translationUtils: TranslationFormatter
) : ViewModel() {

    private val analyticsUtils = googleAnalyticsUtils
    private var currentFlyerId = ""
    private var currentTitle = ""
    private val contentState = MediatorLiveData<PreviewLayerModel>()
    private val pageItems = MutableLiveData<List<FlyerDetailPreviewModel>>()
    private val previewEnabled = MutableLiveData(false)
    private val pageIndex = MutableLiveData(0)
    /**
     * Holds -1 until a flyer is opened, so no valid page index equals it.
     */
    private val maxPageIndex = MutableLiveData(-1)

    private val navigationEvent = MutableLiveData<Event2<Any>>()

    init {
        contentState.n(PreviewLayerModel(
            ObservableField(""),
            ObservableField("")))
        // upcomingFlyerActivity is true only when preview is enabled and an upcoming title is
        // non-empty; the !! throws if a null arrives.
        contentState.r(previewEnabled) { isPreviewEnabled ->
            contentState.e()?.upcomingFlyerActivity?.set(
                isPreviewEnabled!! && (contentState.e()?.upcomingFlyerTitle ?: "") != ""
            )
        }

        // Uses whatever maxPageIndex holds at the moment this block runs.
        contentState.r(pageIndex) { index ->
            contentState.e()?.isLastPageSelected?.set(maxPageIndex.e() == index)
        }
    }

    fun getPageIndex(): LiveData<Int> {
        return pageIndex
    }

    fun getMaxPageIndex(): LiveData<Int> {
        return maxPageIndex
    }

    /**
     * selectNextFlyer runs first, so currentFlyerId and currentTitle name the flyer after
     * currentId, not currentId itself. maxPageIndex is the page count minus one: 12 pages give 11,
     * no pages give -1.
     */
    fun openFlyer(currentId: String) {
        selectNextFlyer(currentId)
        val flyerPages = flyerRepository.getFlyerPages(currentId)
        maxPageIndex.n(flyerPages.size - 1)
        pageItems.n(flyerPages.toPageThumbnails())
    }

    fun getCurrentFlyerId(): String {
        return currentFlyerId
    }

    fun getCurrentTitle(): String {
        return currentTitle
    }

    fun getNavigationEvent(): LiveData<Event2<Any>> {
        return navigationEvent
    }

    fun getContentState(): LiveData<PreviewLayerModel> {
        return contentState
    }

    fun getPageItems(): LiveData<List<FlyerDetailPreviewModel>> {
        return pageItems
    }

    fun emitEvent() {
        navigationEvent.n(Event2(Any()))
    }

    /**
     * Leaves pageItems and the upcoming label and title in contentState untouched.
     */
    fun reset() {
        previewEnabled.n(false)
        pageIndex.n(0)
        maxPageIndex.n(-1)
        currentFlyerId = ""
        currentTitle = ""
    }

    /**
     * Only the item at newIndex stays active; an out-of-range index deactivates all. With no list
     * set, only pageIndex changes.
     */
    fun selectPage(newIndex: Int) {
        pageIndex.n(newIndex)
        val pageItemsList = pageItems.e()
        if (pageItemsList != null) {
            pageItemsList.forEachIndexed { index, item ->
                item.isActive.set(index == newIndex)
            }
            pageItems.n(pageItemsList)
        }
    }

    /**
     * Picks the flyer after currentId: the next one in its theme, else the first of the following
     * theme. Stops at the first match. Nothing changes if currentId is absent, is last overall, or
     * the following theme is empty.
     */
    private fun selectNextFlyer(currentId: String) {
        val flyerThemes = flyerRepository.listFlyerThemes()
        flyerThemes.forEachIndexed { themeIndex, flyerIndex ->
            flyerIndex.flyers.forEachIndexed { flyerIdx, flyer ->
                if (flyer.flyerId == currentId) {
                    if (flyerIdx != flyerIndex.flyers.lastIndex) {
                        updateCurrentFlyer(
                            flyerIndex.theme.value,
                            flyerIndex.flyers[flyerIdx + 1])
                    } else if (themeIndex != flyerThemes.lastIndex) {
                        val nextFlyer = flyerThemes[themeIndex + 1]
                        if (nextFlyer.flyers.isNotEmpty()) {
                            updateCurrentFlyer(
                                nextFlyer.theme.value,
                                nextFlyer.flyers[0])
                        }
                    }
                    return
                }
            }
        }
    }

    private fun updateCurrentFlyer(categoryTitle: String, nextFlyer: FlyerEntity) {
        currentFlyerId = nextFlyer.flyerId
        currentTitle = nextFlyer.title
        // Label and title are written only when contentState holds a value; the title is theme
        // name and flyer title joined by a space.
        contentState.e()?.let { state ->
            state.upcomingFlyerLabel.set(translationUtils.getTranslatedString(DownloadStatusStrings.upcomingFlyer, ""))
            state.upcomingFlyerTitle.set(categoryTitle + " " + nextFlyer.title)
        }
    }

    fun onJumpToFlyer() {
        trackPreviewAction("jump_to_flyer", "jump_to_flyer")
    }

    fun onJumpToPage() {
        trackPreviewAction("jump_to_page", "jump_to_page")
    }

    /**
     * Both trackers get the same event name; the Firebase bundle carries the action under
     * flyer_activity_preview.
     */
    private fun trackPreviewAction(action: String, activityPreview: String) {
        analyticsUtils.trackEvent("flyer_detail_preview", action)
        firebaseUtils.trackEvent("flyer_detail_preview", BundleUtils.putAll(
            Bundle(),
            arrayOf("flyer_activity_preview" to activityPreview)
        ))
    }

}
