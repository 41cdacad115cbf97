/*
 * Defines the rows of a flyer list, where each subtype passes a fixed view type to the base class
 * so the two row kinds can be told apart.
 */
package app.preview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import flyer.DownloadState

// viewType: 1 for headers, 0 for flyer items
sealed class FlyerListItem(val viewType: Int) {
  data class HeaderItem(val title: String = "", val subtitle: String = ""): FlyerListItem(1)
  /**
   * state starts at READY_TO_DOWNLOAD and progress at 0. Unlike the other observables,
   * downloadProgress is a var, so its holder itself can be replaced.
   */
  data class FlyerItem(val title: String, val flyerCategory: String, val imageUrl: String, val flyerId: String, val fileSize: Long,
                  var downloadProgress: ObservableInt = ObservableInt(0), val isEdit: ObservableBoolean = ObservableBoolean(
          false), val state: ObservableField<DownloadState> = ObservableField(
          DownloadState.READY_TO_DOWNLOAD), val positionInListOfFlyers: Int, val externalUrl: String): FlyerListItem(0)
}
