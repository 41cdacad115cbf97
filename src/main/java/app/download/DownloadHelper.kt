/*
 * Builds a system download request for a URL, optionally with one extra HTTP header, and saves the
 * file under the public Downloads directory with a completion notification, handing the request to
 * the injected DownloadManager.
 */
package app.download

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment

class DownloadHelper (
    private val downloadManager: DownloadManager) {


     fun enqueueDownload(
        downloadUrl: String,
        downloadDestination: String,
        headerInfo: Pair<String, String>?
    ) {
        val request = DownloadManager.Request(
            Uri.parse(downloadUrl)
        )
        // A null pair adds no header, and at most one name/value pair can be sent.
        headerInfo?.let { headerInfoPair ->
            request.addRequestHeader(headerInfoPair.first, headerInfoPair.second)
        }
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // show notification while downloading and after completion
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            downloadDestination
        )
        downloadManager.enqueue(request)
    }
}
