package flyer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.AbstractItemBinding
import app.ui.binding3.CardItemBinding
import com.velvevex.mobile.flyer.repository.mapping.viewstatemodel.FlyerOverviewModel
import flyer.DownloadState
import ui.viewholder.FlyerViewHolder
import ui.viewholder.SectionHeaderViewHolder

/**
 * Shows section headers and flyer cards in one list; the four callbacks are handed to every flyer
 * card on each bind.
 */
class FlyerOverviewAdapter(
    private val onFlyerClick: (clickedItem: FlyerOverviewModel.Item) -> Unit,
    private val onFlyerDownloadClick: (clickedItem: FlyerOverviewModel.Item) -> Unit,
    private val onFlyerPauseDownloadClick: (clickedItem: FlyerOverviewModel.Item) -> Unit,
    private val onFlyerResumeDownloadClick: (clickedItem: FlyerOverviewModel.Item) -> Unit
) : ListAdapter<FlyerOverviewModel, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = FlyerItemDiffCallback()
    }

    private class FlyerItemDiffCallback : DiffUtil.ItemCallback<FlyerOverviewModel>() {
        /**
         * Headers carry no id, so title and subtitle together identify them; flyers match on
         * flyerId alone, so a renamed flyer is rebound in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: FlyerOverviewModel, newItem: FlyerOverviewModel): Boolean {
            return when (oldItem) {
                is FlyerOverviewModel.Header -> {
                    newItem is FlyerOverviewModel.Header &&
                        oldItem.title == newItem.title &&
                        oldItem.subtitle == newItem.subtitle
                }
                is FlyerOverviewModel.Item -> {
                    newItem is FlyerOverviewModel.Item &&
                        oldItem.flyerId == newItem.flyerId
                }
            }
        }

        /**
         * A field left out here would not rebind the card when only that field changes, for
         * example when download progress moves on.
         */
        override fun areContentsTheSame(oldItem: FlyerOverviewModel, newItem: FlyerOverviewModel): Boolean {
            return when (oldItem) {
                is FlyerOverviewModel.Header -> {
                    newItem is FlyerOverviewModel.Header &&
                        oldItem.title == newItem.title &&
                        oldItem.subtitle == newItem.subtitle
                }
                is FlyerOverviewModel.Item -> {
                    newItem is FlyerOverviewModel.Item &&
                        oldItem.title == newItem.title &&
                        oldItem.flyerCategory == newItem.flyerCategory &&
                        oldItem.imageUrl == newItem.imageUrl &&
                        oldItem.fileSize == newItem.fileSize &&
                        oldItem.downloadProgress.h() == newItem.downloadProgress.h() &&
                        oldItem.isEdit.h() == newItem.isEdit.h() &&
                        oldItem.state.h() == newItem.state.h() &&
                        oldItem.positionInListOfFlyers == newItem.positionInListOfFlyers &&
                        oldItem.externalUrl == newItem.externalUrl
                }
            }
        }
    }

    /**
     * Returns null for header rows, so any adapter position may be passed in.
     */
    fun getItemAt(position: Int): FlyerOverviewModel.Item? {
        return if (getItem(position) is FlyerOverviewModel.Item) {
            getItem(position) as? FlyerOverviewModel.Item
        } else {
            null
        }
    }

    /**
     * False for header rows as well as for flyers whose state is not DOWNLOADED.
     */
    fun isDownloaded(position: Int): Boolean {
        return getItemAt(position)?.state?.h() == DownloadState.DOWNLOADED
    }

    /**
     * The values 0 and 1 must match the branches in onCreateViewHolder; any other value throws
     * there.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FlyerOverviewModel.Header -> 0
            is FlyerOverviewModel.Item -> 1
        }
    }

    /**
     * The casts hold only while the holder created for each view type matches the model type
     * chosen in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionHeaderViewHolder -> {
                holder.bind(getItem(position) as FlyerOverviewModel.Header)
            }
            is FlyerViewHolder -> {
                holder.bind(getItem(position) as FlyerOverviewModel.Item, onFlyerClick, onFlyerDownloadClick, onFlyerPauseDownloadClick, onFlyerResumeDownloadClick)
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
