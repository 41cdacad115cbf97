/*
 * Holds the state of a product media gallery and turns position changes into a media mode that
 * observers read through LiveData. The gallery model is set from outside with setProductGallery.
 * selectPosition then looks up the item at a position and either hands an AR item to the scene
 * viewer or derives a MediaType and a selected id, reporting navigation to both analytics
 * trackers. Opening and closing the gallery are reported too, and the close event is sent at most
 * once per instance. A separate observable flag carries loading state for data binding.
 */
package product.gallery

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.Bundle
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.staticpages2.StaticPageManager
import app.ui.helpers.setIfNullLazy
import appsupport.ArCoreSupport
import media.MediaType
import com.velvevex.mobile.model.local.product.gallery.ArModel
import com.velvevex.mobile.model.local.product.gallery.GalleryImage
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.local.product.gallery.ThreeSixtyImage
import com.velvevex.mobile.model.local.product.gallery.Video
import app.model.StaticPageEntity
import video.error.VideoNotFoundException

class ProductGalleryViewModel( private val staticPageUtils: StaticPageManager,
                               private val backendRepository: BackendConfig,
                               private val googleAnalyticsUtils: AnalyticsManager,
                               private val firebaseUtils: AnalyticsTracker,
                               private val arUtils: ArCoreSupport
): ViewModel() {

    /**
     * Last value passed to selectPosition, stored even when it is out of range or points at an AR
     * item.
     */
    private var position: Int = 0
    private var productGallery: ProductGalleryModel? = null
    private val mediaModeState = MutableLiveData(MediaType.NOTHING)
    private val loadingState = ObservableBoolean(false)
    /**
     * Stays empty until selectPosition handles a non-AR item, and is reset to empty when the
     * position has no item.
     */
    private var selectedMediaId: String = ""
    /**
     * Becomes true only after a close event was actually sent, and is never reset, so later
     * trackGalleryClose calls do nothing.
     */
    private var closeTracked = false

    private fun setSelectedMedia(id: String, mediaMode: MediaType) {
        selectedMediaId = id
        setMediaMode(mediaMode)
    }

    /**
     * Returns null both when no gallery is set and when the position is outside 0 until
     * media.size, e.g. position 3 with 3 items.
     */
    private fun getMediaItem(position: Int): GalleryMediaItem? {
        productGallery?.let {
            if (position < 0 || position >= it.media.size) return null
            return it.media[position]
        }
        return null
    }

    /**
     * A missing gallery sends empty strings for both dimensions instead of omitting them.
     */
    private fun buildAnalyticsParams(): CustomDimensions = CustomDimensions(
        productId = productGallery?.productId ?: "",
        productName = productGallery?.productName ?: ""
    )

    /**
     * Every mode other than IMAGES and THREESIXTY, including NOTHING and both video modes, maps to
     * "video".
     */
    private fun mediaModeName(mediaMode: MediaType): String = when (mediaMode) {
        MediaType.IMAGES -> "image"
        MediaType.THREESIXTY -> "360_view"
        else -> "video"
    }

    private fun trackMediaNavigation(mediaMode: MediaType) {
        // A NOTHING mode, e.g. from an out-of-range position, sends no event to either tracker.
        if (mediaMode == MediaType.NOTHING) return
        // STREAMING_VIDEO and WEBVIEW_VIDEO both fall to the video names.
        val (firebaseName, mediaName) = when (mediaMode) {
            MediaType.IMAGES -> "gallery_navigation_image" to "image"
            MediaType.THREESIXTY -> "gallery_navigation_image_360_view" to "360_view"
            else -> "gallery_navigation_video" to "video"
        }
        googleAnalyticsUtils.trackEvent(
            "gallery_navigation",
            mediaName,
            customDimensions = buildAnalyticsParams()
        )
        firebaseUtils.trackEvent(firebaseName)
    }

    val repositoryValue: String
        get() = backendRepository.mobileServerBaseUrl
    val repositoryName: String
        get() = backendRepository.appVersionLabel

    fun getPosition(): Int {
        return position
    }

    fun getProductVideosTemplate(): StaticPageEntity? {
        return staticPageUtils.getPage("template_product_videos", false)
    }

    fun getProductGallery(): ProductGalleryModel? {
        return productGallery
    }

    fun getSelectedMediaId(): String {
        return selectedMediaId
    }

    fun getMediaMode(): LiveData<MediaType> {
        return mediaModeState
    }

    fun setMediaMode(mediaMode: MediaType) {
        mediaModeState.value = mediaMode
    }

    fun setProductGallery(productGallerySet: ProductGalleryModel?) {
        productGallery = productGallerySet
    }

    /**
     * Only VideoUp items are searched, and VideoNotFoundException is thrown when no gallery is set
     * or no id matches.
     */
    fun findVideoById(videoId: String): Video.VideoUp {
        return (productGallery?.media?.filterIsInstance<Video.VideoUp>()?.find {it.id == videoId}
            ?: throw VideoNotFoundException())
    }

    /**
     * False when no gallery is set, since a null size never equals 1.
     */
    fun hasSingleMedia(): Boolean {
        return productGallery?.media?.size == 1
    }

    // Falls back to NOTHING when no media mode is set.
    fun resetMediaMode() {
        mediaModeState.setIfNullLazy { MediaType.NOTHING }
    }

    fun getLoadingState(): ObservableBoolean = loadingState

    fun setLoading(isLoading: Boolean) {
        loadingState.set(isLoading)
    }

    fun trackGalleryOpen(position: Int) {
        // Both Video subtypes count as "video", while an out-of-range position or a missing
        // gallery counts as "image".
        val mediaText = when (getMediaItem(position)) {
            is ThreeSixtyImage -> "360_view"
            is Video -> "video"
            else -> "image"
        }
        googleAnalyticsUtils.trackEvent(
            "gallery",
            "click",
            mediaText,
            customDimensions = buildAnalyticsParams()
        )
        firebaseUtils.trackEvent("gallery_open")
    }

    /**
     * Takes the first AR item in the whole media list, not necessarily the one at the selected
     * position.
     */
    private fun findArFileUri(): String? {
        return productGallery?.media?.filterIsInstance<ArModel>()?.firstOrNull()?.fileUri
    }

    private fun launchAr() {
        val fileUri = findArFileUri()
        // Without an AR item nothing is launched or tracked.
        if (fileUri != null) {
            trackArClick()
            arUtils.launchSceneViewer(fileUri)
        }
    }

    private fun trackArClick() {
        val productId = productGallery?.productId ?: ""
        googleAnalyticsUtils.trackEvent("augmented_gallery", "click", productId)
        firebaseUtils.trackEvent("augmented_gallery", Bundle().putPairs("product_id" to productId))
    }

    fun selectPosition(position: Int, isInit: Boolean = false) {
        this.position = position
        val mediaItem = getMediaItem(position)
        // For an AR item the mode and selected id keep their previous values, while position is
        // still updated above.
        if (mediaItem is ArModel) {
            launchAr()
            return
        } else {
            val newMediaMode = when {
                // Checked before the item type, so on init the first position shows NOTHING unless
                // the gallery has exactly one item: with 3 items, position 0 gives NOTHING, and
                // with 1 item it gives that item's own mode.
                position == 0 && isInit && !hasSingleMedia() -> MediaType.NOTHING
                mediaItem is Video -> if (mediaItem is Video.VideoUp) MediaType.STREAMING_VIDEO else MediaType.WEBVIEW_VIDEO
                mediaItem is ThreeSixtyImage -> MediaType.THREESIXTY
                mediaItem is GalleryImage -> MediaType.IMAGES
                else -> MediaType.NOTHING
            }
            // The initial selection is not reported as navigation.
            if (!isInit) {
                trackMediaNavigation(newMediaMode)
            }
            // setSelectedMedia writes the id before setting the mode, so an observer reacting to
            // the mode reads the matching id.
            setSelectedMedia(mediaItem?.id ?: "", newMediaMode)
        }
    }

    fun trackGalleryClose() {
        if (closeTracked) return
        // A null mode returns without setting closeTracked, so a later call can still report the
        // close.
        val currentMode = getMediaMode().value ?: return
        googleAnalyticsUtils.trackEvent(
            "gallery",
            "close",
            mediaModeName(currentMode),
            customDimensions = buildAnalyticsParams()
        )
        closeTracked = true
    }
}
