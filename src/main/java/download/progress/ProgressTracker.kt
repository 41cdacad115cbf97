package download.progress

import app.download.DownloadState
import app.download.DownloadStateListener

class ProgressTracker(
    private val updateProgress: (Double) -> Unit,
    private val updateFinished: (Boolean) -> Unit,
) : DownloadStateListener {
    /**
     * Statuses other than 2, 5 and 11 are ignored.
     */
    override fun onStateChanged(state: DownloadState) {
        when (state.status) {
            // download running
            2 -> {
                // No progress is reported until at least one byte has arrived.
                if (state.downloadedBytes > 0) {
                    updateProgress((state.downloadedBytes / state.totalBytes).toDouble() * 100)
                }
            }

            // download stopped without success
            5 -> {
                updateFinished(false)
            }

            // download finished
            11 -> {
                // Progress is forced to 100 before the finished callback, so listeners see a full
                // bar first.
                updateProgress(100.0)
                updateFinished(true)
            }
        }
    }
}
