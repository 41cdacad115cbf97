/*
 * Names the download states a flyer row can hold; Room stores each by ordinal, so reordering or
 * inserting entries changes what saved rows mean.
 */
package flyer

enum class DownloadState {
    READY_TO_DOWNLOAD,
    IS_DOWNLOADING,
    DOWNLOAD_PAUSED,
    DOWNLOAD_SUCCEEDED,
    DOWNLOADED
}
