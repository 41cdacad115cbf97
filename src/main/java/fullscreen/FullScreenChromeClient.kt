/*
 * Shows a web page's fullscreen custom view on top of a container, forcing landscape while it is
 * shown and restoring the earlier orientation when it is hidden. The container is the one given to
 * the secondary constructor, or otherwise the activity's decor view if that is a FrameLayout. A
 * non-null `customView` marks the showing state. Show must come before hide; a hide without a
 * prior show does nothing.
 */
package fullscreen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import app.ui.blocker.BlockingFrameLayout
import app.webview.LoadingWebChromeClient

/**
 * Built without an explicit container, so fullscreen falls back to the decor view.
 */
open class FullScreenChromeClient(
    private val activity: Activity?,
    isLoading: (isLoading: Boolean) -> Unit
) : LoadingWebChromeClient(isLoading) {

    private var fullScreenViewContainer: ViewGroup? = null
    private var fullScreenContainer: BlockingFrameLayout? = null
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var savedOrientation: Int = 0

    constructor(
        activity: Activity?,
        isLoading: (isLoading: Boolean) -> Unit,
        fullScreenViewContainer: ViewGroup?
    ) : this(
        activity,
        isLoading
    ) {
        this.fullScreenViewContainer = fullScreenViewContainer
    }

    /**
     * Returns null when no container was given and there is no activity or its decor view is not a
     * FrameLayout. In that case show and hide return early.
     */
    private fun getFullScreenContainer(): ViewGroup? {
        return fullScreenViewContainer ?: activity
            ?.window
            ?.decorView as? FrameLayout
    }

    override fun onHideCustomView() {
        if (customView == null || activity == null) return
        // With no root, the hide returns before clearing state or notifying the callback.
        val root = getFullScreenContainer() ?: return
        root.removeView(fullScreenContainer)
        fullScreenContainer = null
        customView = null
        val viewCallback = customViewCallback
        viewCallback?.onCustomViewHidden()
        // Restores the orientation captured by `onShowCustomView`.
        activity.requestedOrientation = savedOrientation
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // View is already showing
        if (customView != null) {
            // A second show request is refused by telling its callback the view is already hidden.
            callback.onCustomViewHidden()
            return
        }
        if (activity == null) return
        savedOrientation = activity.requestedOrientation
        val root = getFullScreenContainer() ?: return
        // The view is wrapped so that hiding removes only this wrapper from the root.
        val container = BlockingFrameLayout(activity)
        fullScreenContainer = container
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT)
        root.addView(container, ViewGroup.LayoutParams.MATCH_PARENT)
        customView = view
        customViewCallback = callback
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

}
