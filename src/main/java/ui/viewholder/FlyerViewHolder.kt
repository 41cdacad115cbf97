package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.CardItemBinding
import flyer.DownloadState
import app.preview.FlyerListItem

class FlyerViewHolder(private val dataBinding: CardItemBinding): RecyclerView.ViewHolder(dataBinding.root) {
    fun bind(
        flyer: FlyerListItem.FlyerItem,
        onFlyerClick: (FlyerListItem.FlyerItem) -> Unit,
        onFlyerDownloadClick: (FlyerListItem.FlyerItem) -> Unit,
        onFlyerPauseDownloadClick: (FlyerListItem.FlyerItem) -> Unit,
        onFlyerResumeDownloadClick: (FlyerListItem.FlyerItem) -> Unit
    ) {
        dataBinding.model = flyer
        dataBinding.s()
        // Each listener captures this bind's flyer, so rebinding a recycled holder replaces it.
        dataBinding.cvFlyer.setOnClickListener {
            onFlyerClick(flyer)
        }
        dataBinding.llDownload.setOnClickListener {
            onFlyerDownloadClick(flyer)
        }
        dataBinding.llDownloadProgress.setOnClickListener {
            // The progress area toggles. A paused download resumes, and every other state calls
            // pause.
            if (flyer.state.downloadState == DownloadState.DOWNLOAD_PAUSED) {
                onFlyerResumeDownloadClick(flyer)
            } else {
                onFlyerPauseDownloadClick(flyer)
            }
        }
    }
}
