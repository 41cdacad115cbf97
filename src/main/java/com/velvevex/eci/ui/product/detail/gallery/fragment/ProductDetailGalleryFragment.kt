/*
 * Shows a product's media gallery, passed as JSON in the navigation arguments, as an image
 * gallery, a 360 view, a web-page video or an HLS stream. onCreateView parses the arguments, seeds
 * both view models and then observes the media mode, and each mode change binds the matching view
 * and sets the requested orientation. The ExoPlayer exists only between onStart and onStop. A
 * full-screen dialog borrows that player by moving it between PlayerViews. Back first leaves an
 * open media view, and only then navigates up.
 */
package com.velvevex.eci.ui.product.detail.gallery.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.addCallback
import androidx.core.os.BuildCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import product.args.ProductDetailGalleryFragmentArgs
import app.ui.base.BaseFragment
import com.velvevex.eci.ui.product.detail.gallery.viewmodel.ThreeSixtyGalleryViewModel
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.model.local.product.gallery.GalleryImage
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.local.product.gallery.parseProductGalleryModelFromJson
import app.databinding.ProductGalleryBinding
import app.device.isDeviceTablet
import gallery.GalleryAdapter
import app.ui.helpers.addSalesChannel
import logging.Logger
import media.MediaType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.gallery.ProductGalleryViewModel
import resources.R
import app.animation.ShareNavigator
import app.ui.spacing.SpacingItemDecoration
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import video.error.VideoNotFoundException
import fullscreen.FullScreenChromeClient as BaseFullScreenChromeClient

/**
 * Built on BaseFragment, which supplies pageConfig, firebaseUtils, stringProvider and
 * getFormattedString used below.
 */
class ProductDetailGalleryFragment : BaseFragment(R.layout.fragment_product_detail_gallery) {

    private val navArgs: ProductDetailGalleryFragmentArgs by navArgs()

    private val galleryViewModel: ProductGalleryViewModel by viewModel()
    private val threeSixtyViewModel: ThreeSixtyGalleryViewModel by inject()
    private val shareHelper: ShareNavigator by inject()

    /**
     * A thumbnail tap only passes its position to the view model; what is then displayed comes
     * from the media mode observer.
     */
    private val thumbnailAdapter = GalleryAdapter { itemPosition -> galleryViewModel.selectPosition(itemPosition) }

    /**
     * Non-null only between onStart and onStop, so every use checks it for null.
     */
    private var videoPlayer: ExoPlayer? = null
    /**
     * Keeps the last dialog even after it is dismissed, which is why showFullScreenPlayer checks
     * isShowing rather than null.
     */
    private var fullScreenDialog: Dialog? = null

    /**
     * Assigned in onCreateView; the observer, the dialog and the web view code all read it, so
     * none of them may run before the view exists.
     */
    private lateinit var binding: ProductGalleryBinding

    // Parses the gallery arguments on every invocation, so the share data always reflects the current arguments
    private val shareAction: () -> Boolean = {
        val productGalleryModel = navArgs.galleryJson.parseProductGalleryModelFromJson()
        shareHelper.share(context, productGalleryModel?.shareText ?: "", productGalleryModel?.productName ?: "")
        false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isPlayerReady()) {
            // Landscape opens the full-screen player while streaming video is shown, and anything
            // else dismisses it. Only runs while a player exists.
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE &&
                galleryViewModel.getMediaMode().value == MediaType.STREAMING_VIDEO
            ) showFullScreenPlayer() else dismissFullScreen()
        }
    }

    /**
     * Returns early when a dialog is already showing, or when the fragment has no context or no
     * player.
     */
    private fun showFullScreenPlayer() {
        if (fullScreenDialog?.isShowing == true) return
        // Yields the player only while the fragment is attached and a player has been built.
        val player = context?.run { videoPlayer?.run { this } } ?: return

        val fullScreenPlayerView = PlayerView(requireContext())

        val fullScreenDialog = FullScreenDialog(requireContext(), this, player, fullScreenPlayerView)
        fullScreenDialog.addContentView(fullScreenPlayerView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        // Every way the dialog closes moves the player back to the inline view. That covers back,
        // rotation and releasePlayer.
        fullScreenDialog.setOnDismissListener {
            PlayerView.switchTargetView(player, fullScreenPlayerView, binding.playerView)
        }
        this.fullScreenDialog = fullScreenDialog
        fullScreenDialog.show()

        // The player is moved after show(), so the full-screen view is on screen when it takes
        // over rendering.
        PlayerView.switchTargetView(player, binding.playerView, fullScreenPlayerView)
    }

    /**
     * A full-screen black dialog. On both back APIs it restores the fragment's orientation and
     * returns the player to the inline view before closing.
     */
    private class FullScreenDialog(
        context: Context,
        private val fragment: ProductDetailGalleryFragment,
        private val videoPlayer: ExoPlayer,
        private val fullScreenPlayerView: PlayerView
    ) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

        @SuppressLint("UnsafeOptInUsageError")
        override fun onBackPressed() {
            // From Android 13, back is handled by the callback registered in onCreate, so this
            // legacy path does nothing there.
            if (BuildCompat.isAtLeastT()) return
            fragment.updateOrientation()
            PlayerView.switchTargetView(videoPlayer, fullScreenPlayerView, fragment.binding.playerView)
            super.onBackPressed()
        }

        @SuppressLint("UnsafeOptInUsageError")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (BuildCompat.isAtLeastT()) {
                // The callback is registered only on Android 13 and later, mirroring the early
                // return in onBackPressed.
                onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                    fragment.updateOrientation()
                    PlayerView.switchTargetView(videoPlayer, fullScreenPlayerView, fragment.binding.playerView)
                    dismiss()
                }
            }
        }
    }

    private fun dismissFullScreen() {
        fullScreenDialog?.dismiss()
    }

    /**
     * The player is released here and rebuilt in onStart, so playback never continues across a
     * stop. Orientation is set back to the device default for this screen.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
        updateOrientation()
    }

    /**
     * The menu runs the share action and reports false. The navigation icon uses the same back
     * logic as the system back button.
     */
    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(R.id.action_product_detail_galery_open)
        .setMenu(R.menu.menu_product_gallery) {
            shareAction.invoke()
            false
        }
        .setNavigation { handleBack() }
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    private fun navigateUp() = findNavController().navigateUpSafe(firebaseUtils)

    /**
     * For example, with several media and mode IMAGES, the first back logs the close and sets
     * NOTHING, and the next back navigates up. With a single media item, the first back already
     * navigates up.
     */
    private fun handleBack() {
        if (galleryViewModel.getMediaMode().value != MediaType.NOTHING && !galleryViewModel.hasSingleMedia()) {
            galleryViewModel.trackGalleryClose()
            galleryViewModel.setMediaMode(MediaType.NOTHING)
        } else navigateUp()
    }

    /**
     * Tied to the view lifecycle, so the callback is removed when the view is destroyed. It is
     * registered from onViewCreated for that reason.
     */
    private fun registerBackCallback() = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBack() }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    /**
     * Builds a player only while attached, and attaches it straight to the inline PlayerView.
     */
    private fun initializePlayer() {
        context?.run {
            videoPlayer = ExoPlayer.Builder(this).build()
            binding.playerView.player = videoPlayer
        }
    }

    /**
     * Effectively true whenever a player instance exists.
     */
    private fun isPlayerReady() = videoPlayer?.applicationLooper != null

    /**
     * If playback was running, the media mode is reset before release. The dialog is dismissed
     * whether or not a player existed.
     */
    private fun releasePlayer() {
        videoPlayer?.run {
            if (this.isPlaying) galleryViewModel.resetMediaMode()
            release()
            videoPlayer = null
        } ?: Logger.instance.log("Player is null. Cant be released.")
        dismissFullScreen()
    }

    /**
     * Order matters: the view models must hold the gallery and position before the observer is
     * registered. If the JSON fails to parse, an empty model is used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val productGalleryModel = navArgs.galleryJson.parseProductGalleryModelFromJson() ?: ProductGalleryModel()

        galleryViewModel.setProductGallery(productGalleryModel)
        threeSixtyViewModel.setLifecycleOwner(this)
        threeSixtyViewModel.setProductGallery(galleryViewModel.getProductGallery())
        val productPosition = navArgs.imagePosition
        galleryViewModel.selectPosition(productPosition, true)
        galleryViewModel.trackGalleryOpen(productPosition)

        binding = ProductGalleryBinding.inflate(inflater, container, false)
        with(binding) {
            lifecycleOwner = this@ProductDetailGalleryFragment
            galleryModel = galleryViewModel
        }

        // The count covers all media, not only images. For example, five media entries give "5 "
        // followed by the translated gallery label.
        pageConfig.title.setValue("${productGalleryModel.media.size} ${getFormattedString(R.string.gallery_images)}")
        thumbnailAdapter.updateItems(productGalleryModel.media)
        binding.recyclerView.run {
            addItemDecoration(SpacingItemDecoration(isDeviceTablet()))

            (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) {
                        2
                    } else {
                        1
                    }
                }
            }
            adapter = thumbnailAdapter
        }

        binding.root.run {
            isFocusableInTouchMode = true
            requestFocus()
        }

        observeGalleryMode()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
    }

    private fun updateOrientation() {
        activity?.requestedOrientation =
            if (isDeviceTablet()) {
                SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                SCREEN_ORIENTATION_PORTRAIT
            }
    }

    /**
     * A null mode skips the whole block, including the cleanup. NOTHING or any unlisted mode binds
     * nothing, but it still clears the web page and stops the player.
     */
    private fun observeGalleryMode() {
        galleryViewModel.getMediaMode().observe(viewLifecycleOwner) {
            when (it ?: return@observe) {
                MediaType.IMAGES -> showImages(position = galleryViewModel.getPosition())
                MediaType.WEBVIEW_VIDEO -> showWebViewVideo(videoId = galleryViewModel.getSelectedMediaId())
                MediaType.THREESIXTY -> playThreeSixty(threeSixtyId = galleryViewModel.getSelectedMediaId())
                MediaType.STREAMING_VIDEO -> playStreamingVideo(streamingVideoId = galleryViewModel.getSelectedMediaId())
                else -> Unit
            }

            if (it != MediaType.WEBVIEW_VIDEO) {
                clearWebPage()
            }

            if (it != MediaType.STREAMING_VIDEO) videoPlayer?.stop()

            // Streaming video unlocks rotation even on phones, so turning to landscape can open
            // the full-screen player in onConfigurationChanged.
            activity?.requestedOrientation =
                if (it == MediaType.STREAMING_VIDEO || isDeviceTablet()) SCREEN_ORIENTATION_FULL_SENSOR else SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Loading a blank page replaces whatever web video was running.
     */
    private fun clearWebPage() {
        binding.webView.loadUrl("about:blank")
    }

    /**
     * Runs on every web-video selection. Loading is set here and cleared in onPageFinished, or by
     * the caller when the template is empty.
     */
    private fun setupWebView() {
        galleryViewModel.getLoadingState().set(true)

        binding.webView.run {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false

            settings.run {
                javaScriptEnabled = true
                useWideViewPort = true
                builtInZoomControls = true
                loadWithOverviewMode = true
                displayZoomControls = false
                pluginState = WebSettings.PluginState.ON
                domStorageEnabled = true
                val clientSuffix = " | Acme Android Client ${galleryViewModel.repositoryName}"
                // The suffix check keeps repeated setups from appending the client tag more than
                // once.
                if (!userAgentString.endsWith(clientSuffix)) userAgentString += clientSuffix
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            webChromeClient = FullScreenChromeClient(activity as FragmentActivity, { galleryViewModel.setLoading(it) }, binding.contentLayout)
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Every navigation is cancelled and reloaded in the same WebView with the
                    // sales channel added to the URL.
                    request?.url?.let { view?.loadUrl(it.addSalesChannel()) }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    galleryViewModel.getLoadingState().set(false)
                }
            }
        }
    }

    /**
     * Only GalleryImage entries are passed on. The position from the view model is forwarded
     * unchanged.
     */
    private fun showImages(position: Int) {
        galleryViewModel.getProductGallery()?.let {
            binding.imageGallery.bindModel(ProductGalleryModel(it.media.filterIsInstance<GalleryImage>().toMutableList()), position)
        }
    }

    /**
     * Does nothing when no player exists, for example after onStop. An unknown id is logged and
     * reported to the user with a toast, and nothing is played.
     */
    private fun playStreamingVideo(streamingVideoId: String) {
        videoPlayer?.run {
            try {
                // The id is resolved to its streaming URL and wrapped as an HLS source.
                // playWhenReady is set, so playback starts as soon as prepare() finishes
                // buffering.
                val streamingVideoUrl = MediaItem.fromUri(Uri.parse(galleryViewModel.findVideoById(videoId = streamingVideoId).streamingUrl))
                val context = binding.playerView.context
                val dataSourceFactory = DefaultDataSource.Factory(context)
                val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(streamingVideoUrl)
                setPlayWhenReady(true)
                setMediaSource(mediaSource)
                prepare()
            } catch (videoNotFoundException: VideoNotFoundException) {
                Logger.instance.logException(videoNotFoundException)
                Toast.makeText(context, stringProvider.getTranslatedString(R.string.kPlayIsNotWorking), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Binds the 360 view to the shared view model only when a gallery is loaded.
     */
    private fun playThreeSixty(threeSixtyId: String) {
        galleryViewModel.getProductGallery()?.apply {
            binding.threeSixtyGallery.bind(threeSixtyViewModel, threeSixtyId)
        }
    }

    /**
     * Each placeholder receives the id only if the id appears in the matching list of the model,
     * and otherwise an empty string. For example, an id found only in videoIdsYoutube fills the
     * YouTube placeholder and empties the other two.
     */
    private fun showWebViewVideo(videoId: String) {
        galleryViewModel.getProductGallery()?.let { productGalleryModel ->
            setupWebView()

            val source = galleryViewModel.getProductVideosTemplate()?.content ?: ""

            // Without a template nothing is loaded, so loading is cleared here instead of in
            // onPageFinished.
            if (source.isEmpty()) {
                galleryViewModel.getLoadingState().set(false)
                return
            }
            // The page is loaded with repositoryValue as its base URL.
            binding.webView.loadDataWithBaseURL(
                galleryViewModel.repositoryValue, replaceVideoPlaceholders(
                    htmlTemplate = source,
                    videoIdsMovingImage = if (productGalleryModel.videoIdsMovingImage.contains(videoId)) videoId else "",
                    videoIdsYoutube = if (productGalleryModel.videoIdsYoutube.contains(videoId)) videoId else "",
                    videoFrames = if (productGalleryModel.videoFrames.contains(videoId)) videoId else ""
                ),
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    // Fills the video ids into the placeholders of the HTML template
    private fun replaceVideoPlaceholders(htmlTemplate: String, videoIdsMovingImage: String, videoIdsYoutube: String, videoFrames: String): String =
        htmlTemplate.replace("[VIDEO_IDS_MOVING_IMAGE]", videoIdsMovingImage)
            .replace("[VIDEO_IDS_YOUTUBE]", videoIdsYoutube)
            .replace("[VIDEO_FRAMES]", videoFrames)

    /**
     * Adds no behaviour of its own. It passes the loading callback and the content layout to the
     * shared full-screen client.
     */
    private class FullScreenChromeClient(activity: FragmentActivity, onPlaybackEnabled: (Boolean) -> Unit, layout: FrameLayout) :
        BaseFullScreenChromeClient(activity, onPlaybackEnabled, layout)
}
