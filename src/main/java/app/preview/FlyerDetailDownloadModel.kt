/*
 * Holds the observable download status of a flyer detail screen as a string resource id, a
 * progress value, a DownloadState and a file size.
 */
package app.preview

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import flyer.DownloadState
import app.download.DownloadStatusStrings

/**
 * A new instance starts in IS_DOWNLOADING with the downloadText resource and zero progress, and
 * fileSize takes ObservableLong's default of 0.
 */
data class FlyerDetailDownloadModel(val textResource: ObservableInt = ObservableInt(DownloadStatusStrings.downloadText),
                                    val progress: ObservableInt = ObservableInt(0),
                                    val state: ObservableField<DownloadState> = ObservableField(DownloadState.IS_DOWNLOADING),
                                    val fileSize: ObservableLong = ObservableLong())
