/*
 * Forwards Play Core install-state updates to two callbacks: a percentage while downloading, and a
 * success flag when the download stops or finishes. All other statuses are ignored.
 */
package download.progress

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class ProgressTracker(
    private val updateProgress: (Double) -> Unit,
    private val updateFinished: (Boolean) -> Unit,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            // download running
            2 -> {
                if (state.bytesDownloaded() > 0) {
                    // Percent is downloaded divided by total, times 100. For example, 2,500 of
                    // 10,000 bytes gives 25.0. Zero bytes skips the update.
                    updateProgress(state.bytesDownloaded().toDouble() / state.totalBytesToDownload() * 100)
                }
            }

            // download stopped without success
            5 -> {
                updateFinished(false)
            }

            // download finished
            11 -> {
                // Progress is set to 100 first, so it is complete before finished(true) fires.
                updateProgress(100.0)
                updateFinished(true)
            }
        }
    }
}
