/*
 * Holds a flyer's page thumbnails, the selected page and a preview of the flyer that follows it.
 * openFlyer first finds that following flyer across the repository's themes, which fills
 * currentFlyerId, currentTitle and the preview text. It then loads the pages, setting maxPageIndex
 * and pageItems. contentState recomputes its visibility flags when previewEnabled or pageIndex
 * emit, and selectPage marks one thumbnail active. reset restores the counters and clears the ids,
 * and both jump actions report to the two analytics trackers.
 */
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
import flyer.mapping.toPageThumbnails

class FlyerDetailViewModel2(
    private val flyerRepository: FlyerRepository,
    googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val translationUtils: TranslationFormatter
) : ViewModel() {

    private val analyticsUtils = googleAnalyticsUtils
    /**
     * Holds the id of the flyer after the opened one, not the opened one itself; it stays
     * unchanged when no following flyer is found.
     */
    private var currentFlyerId = ""
    private var currentTitle = ""
    private val contentState = MediatorLiveData<PreviewLayerModel>()
    private val pageItems = MutableLiveData<List<FlyerDetailPreviewModel>>()
    private val previewEnabled = MutableLiveData(false)
    private val pageIndex = MutableLiveData(0)
    /**
     * -1 means no pages are loaded; openFlyer sets it to size - 1, so a 3-page flyer gives 2 and
     * an empty one gives -1.
     */
    private val maxPageIndex = MutableLiveData(-1)

    private val navigationEvent = MutableLiveData<Event2<Any>>()

    init {
        // contentState gets a value here, so the getValue() lookups in the sources below and in
        // updateCurrentFlyer find a model.
        contentState.setValue(PreviewLayerModel(
            ObservableField(""),
            ObservableField("")))
        // The following flyer is shown only while previewEnabled is true and a subtitle is set;
        // this is recomputed only when previewEnabled emits, not when the subtitle changes.
        contentState.addSource(previewEnabled) { isPreviewEnabled ->
            contentState.getValue()?.nextFlyerIsVisible?.set(
                isPreviewEnabled!! && (contentState.getValue()?.nextFlyerSubtitle?.get() ?: "") != ""
            )
        }

        // isVisible is true only on the last page, e.g. index 2 when maxPageIndex is 2; with -1
        // before openFlyer, no page index matches.
        contentState.addSource(pageIndex) { index ->
            contentState.getValue()?.isVisible?.set(maxPageIndex.getValue() == index)
        }
    }

    fun getPageIndex(): LiveData<Int> {
        return pageIndex
    }

    fun getMaxPageIndex(): LiveData<Int> {
        return maxPageIndex
    }

    fun openFlyer(currentId: String) {
        selectNextFlyer(currentId)
        val flyerPages = flyerRepository.getFlyerPages(currentId)
        maxPageIndex.setValue(flyerPages.size - 1)
        pageItems.setValue(flyerPages.toPageThumbnails())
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
        navigationEvent.setValue(Event2(Any()))
    }

    fun reset() {
        previewEnabled.setValue(false)
        pageIndex.setValue(0)
        maxPageIndex.setValue(-1)
        currentFlyerId = ""
        currentTitle = ""
    }

    /**
     * pageIndex updates even when no pages are loaded; the same list is set again after isActive
     * flips, so observers of pageItems are notified.
     */
    fun selectPage(newIndex: Int) {
        pageIndex.setValue(newIndex)
        val pageItemsList = pageItems.getValue()
        if (pageItemsList != null) {
            pageItemsList.forEachIndexed { index, item ->
                item.isActive.set(index == newIndex)
            }
            pageItems.setValue(pageItemsList)
        }
    }

    /**
     * Picks the next flyer in the same theme, or else the first flyer of the next theme if that
     * theme has any, and returns at the first id match. With themes A=[a1,a2] and B=[b1], a1 gives
     * a2 and a2 gives b1, while b1 changes nothing.
     */
    private fun selectNextFlyer(currentId: String) {
        val flyerThemes = flyerRepository.listFlyerThemes()
        flyerThemes.forEachIndexed { themeIndex, flyerIndex ->
            flyerIndex.flyers.forEachIndexed { flyerIdx, flyer ->
                if (flyer.id == currentId) {
                    if (flyerIdx != flyerIndex.flyers.lastIndex) {
                        updateCurrentFlyer(
                            flyerIndex.category.title,
                            flyerIndex.flyers[flyerIdx + 1])
                    } else if (themeIndex != flyerThemes.lastIndex) {
                        val nextFlyer = flyerThemes[themeIndex + 1]
                        if (nextFlyer.flyers.isNotEmpty()) {
                            updateCurrentFlyer(
                                nextFlyer.category.title,
                                nextFlyer.flyers[0])
                        }
                    }
                    return
                }
            }
        }
    }

    private fun updateCurrentFlyer(categoryTitle: String, nextFlyer: FlyerEntity) {
        currentFlyerId = nextFlyer.id
        currentTitle = nextFlyer.title
        contentState.getValue()?.let { state ->
            state.nextFlyerTitle.set(translationUtils.getTranslatedString(DownloadStatusStrings.upcomingFlyer, ""))
            // Joins the category and flyer titles with one space, e.g. "Food" and "Weekly" give
            // "Food Weekly".
            state.nextFlyerSubtitle.set(categoryTitle + " " + nextFlyer.title)
        }
    }

    fun onJumpToFlyer() {
        trackPreviewAction("jump_to_flyer", "jump_to_flyer")
    }

    fun onJumpToPage() {
        trackPreviewAction("jump_to_page", "jump_to_page")
    }

    private fun trackPreviewAction(action: String, activityPreview: String) {
        // Both trackers get the event name flyer_detail_preview, and Firebase also gets a Bundle
        // holding one flyer_activity_preview pair.
        analyticsUtils.trackEvent("flyer_detail_preview", action)
        firebaseUtils.trackEvent("flyer_detail_preview", BundleUtils.putPairs(
            Bundle(),
            *arrayOf("flyer_activity_preview" to activityPreview)
        ))
    }

}
