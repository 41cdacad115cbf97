/*
 * Renders a sectioned flyer list of header rows and flyer cards. The view type is 0 or 1 depending
 * on the FlyerListItem subtype, and each type gets its own binding and holder. Flyer cards receive
 * four callbacks: open, start, pause and resume download. One DiffUtil callback, held in the
 * companion object, matches headers by title and subtitle and flyers by flyerId. It then compares
 * contents, including the current values of the observable progress, edit and state fields.
 * getItemAt and isDownloaded let callers query a position without casting.
 */
package flyer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.AbstractItemBinding
import app.ui.binding3.CardItemBinding
import app.preview.FlyerListItem
import flyer.DownloadState
import ui.viewholder.FlyerViewHolder
import ui.viewholder.SectionHeaderViewHolder

class FlyerOverviewAdapter(
    private val onFlyerClick: (clickedItem: FlyerListItem.FlyerItem) -> Unit,
    private val onFlyerDownloadClick: (clickedItem: FlyerListItem.FlyerItem) -> Unit,
    private val onFlyerPauseDownloadClick: (clickedItem: FlyerListItem.FlyerItem) -> Unit,
    private val onFlyerResumeDownloadClick: (clickedItem: FlyerListItem.FlyerItem) -> Unit
) : ListAdapter<FlyerListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * The callback holds no state, so a single instance serves every adapter.
         */
        private val diffCallback = FlyerItemDiffCallback()
    }

    private class FlyerItemDiffCallback : DiffUtil.ItemCallback<FlyerListItem>() {
        override fun areItemsTheSame(oldItem: FlyerListItem, newItem: FlyerListItem): Boolean {
            return when (oldItem) {
                is FlyerListItem.HeaderItem -> {
                    // Headers have no id, so their identity is title plus subtitle, and a header
                    // whose text changes is treated as removed and re-added.
                    newItem is FlyerListItem.HeaderItem &&
                        oldItem.title == newItem.title &&
                        oldItem.subtitle == newItem.subtitle
                }
                is FlyerListItem.FlyerItem -> {
                    // A flyer keeps its identity across lists while flyerId matches, so changed
                    // fields animate as an update, not a replacement.
                    newItem is FlyerListItem.FlyerItem &&
                        oldItem.flyerId == newItem.flyerId
                }
            }
        }

        override fun areContentsTheSame(oldItem: FlyerListItem, newItem: FlyerListItem): Boolean {
            return when (oldItem) {
                is FlyerListItem.HeaderItem -> {
                    newItem is FlyerListItem.HeaderItem &&
                        oldItem.title == newItem.title &&
                        oldItem.subtitle == newItem.subtitle
                }
                is FlyerListItem.FlyerItem -> {
                    // Observable fields are read with get() at diff time, so the result reflects
                    // their contents at that moment rather than when each list was built.
                    newItem is FlyerListItem.FlyerItem &&
                        oldItem.title == newItem.title &&
                        oldItem.flyerCategory == newItem.flyerCategory &&
                        oldItem.imageUrl == newItem.imageUrl &&
                        oldItem.fileSize == newItem.fileSize &&
                        oldItem.downloadProgress.get() == newItem.downloadProgress.get() &&
                        oldItem.isEdit.get() == newItem.isEdit.get() &&
                        oldItem.state.get() == newItem.state.get() &&
                        oldItem.positionInListOfFlyers == newItem.positionInListOfFlyers &&
                        oldItem.externalUrl == newItem.externalUrl
                }
            }
        }
    }

    fun getItemAt(position: Int): FlyerListItem.FlyerItem? {
        return if (getItem(position) is FlyerListItem.FlyerItem) {
            // Header rows yield null, so callers receive a FlyerItem only for card positions.
            getItem(position) as? FlyerListItem.FlyerItem
        } else {
            null
        }
    }

    fun isDownloaded(position: Int): Boolean {
        // A header row and a flyer in any other state both yield false, because a null from the
        // safe-call chain never equals DOWNLOADED.
        return getItemAt(position)?.state?.get() == DownloadState.DOWNLOADED
    }

    override fun getItemViewType(position: Int): Int {
        // These numbers must match onCreateViewHolder, where 0 builds a SectionHeaderViewHolder
        // and 1 a FlyerViewHolder.
        return when (getItem(position)) {
            is FlyerListItem.HeaderItem -> 0
            is FlyerListItem.FlyerItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionHeaderViewHolder -> {
                // The cast holds because this holder type is only created for view type 0, which
                // only header items produce.
                holder.bind(getItem(position) as FlyerListItem.HeaderItem)
            }
            is FlyerViewHolder -> {
                holder.bind(getItem(position) as FlyerListItem.FlyerItem, onFlyerClick, onFlyerDownloadClick, onFlyerPauseDownloadClick, onFlyerResumeDownloadClick)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val binding = AbstractItemBinding.inflate(layoutInflater, parent, false)
                SectionHeaderViewHolder(binding)
            }
            1 -> {
                val binding = CardItemBinding.inflate(layoutInflater, parent, false)
                FlyerViewHolder(binding)
            }
            else -> throw IllegalArgumentException("ViewType not handled.")
        }
    }
}
