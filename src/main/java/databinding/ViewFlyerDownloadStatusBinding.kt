/*
 * Setting lifecycleOwner or viewModel calls observe, which begins observing flyerDetails only once
 * both are set. Each emission shows one view per known state: the ready icon for
 * READY_TO_DOWNLOAD, the delete icon for DOWNLOADED or DOWNLOAD_SUCCEEDED, and the progress bar
 * for IS_DOWNLOADING or DOWNLOAD_PAUSED. Any other state hides all three. The progress value is
 * copied on every emission, even while the bar is hidden.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.velvevex.mobile.app.R
import flyer.DownloadState
import flyer.overview.FlyerDetailViewModel

/**
 * The flyer reader's toolbar download status (layout view_flyer_download_status): the download icon
 * while the flyer is ready to download, the progress while it downloads, and the delete icon once
 * it is stored. Follows the view model's flyerDetails while lifecycleOwner is active.
 */
class ViewFlyerDownloadStatusBinding private constructor(val root: View) {
    val ivFlyerIsReadyToDownload: AppCompatImageView = root.findViewById(R.id.ivFlyerIsReadyToDownload)
    val ivDeleteDownloadedFlyer: AppCompatImageView = root.findViewById(R.id.ivDeleteDownloadedFlyer)
    val pbFlyerDownload: ProgressBar = root.findViewById(R.id.pbFlyerDownload)

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            observe()
        }

    var viewModel: FlyerDetailViewModel? = null
        set(value) {
            field = value
            observe()
        }

    private fun observe() {
        val owner = lifecycleOwner ?: return
        val model = viewModel ?: return
        model.flyerDetails.observe(owner) { details ->
            val state = details.state.get()
            ivFlyerIsReadyToDownload.visibility = visibleWhen(state == DownloadState.READY_TO_DOWNLOAD)
            ivDeleteDownloadedFlyer.visibility =
                visibleWhen(state == DownloadState.DOWNLOADED || state == DownloadState.DOWNLOAD_SUCCEEDED)
            // A paused download keeps the bar shown, so progress 40 while paused still shows the
            // bar at 40.
            pbFlyerDownload.visibility =
                visibleWhen(state == DownloadState.IS_DOWNLOADING || state == DownloadState.DOWNLOAD_PAUSED)
            pbFlyerDownload.progress = details.progress.get()
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden views take no room in the layout.
     */
    private fun visibleWhen(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewFlyerDownloadStatusBinding =
            ViewFlyerDownloadStatusBinding(inflater.inflate(R.layout.view_flyer_download_status, parent, attachToParent))
    }
}
