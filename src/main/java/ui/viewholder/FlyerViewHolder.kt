/*
 * Binds one flyer card row and routes its three click targets to the caller's callbacks. The click
 * lambdas capture the bound flyer, so each rebind replaces them.
 */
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
        // Applies the new model to the views immediately, so a recycled row does not show the
        // previous flyer's data.
        dataBinding.executePendingBindings()
        dataBinding.card.setOnClickListener {
            onFlyerClick(flyer)
        }
        dataBinding.rowSecond.setOnClickListener {
            onFlyerDownloadClick(flyer)
        }
        dataBinding.rowThird.setOnClickListener {
            // The state is read at click time, so a paused download resumes and any other state
            // pauses.
            if (flyer.state.get() == DownloadState.DOWNLOAD_PAUSED) {
                onFlyerResumeDownloadClick(flyer)
            } else {
                onFlyerPauseDownloadClick(flyer)
            }
        }
    }
}
