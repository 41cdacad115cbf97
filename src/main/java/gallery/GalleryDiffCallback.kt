/*
 * Lets a RecyclerView diff treat gallery items with equal ids as the same entry, and rebind that
 * entry when any compared field differs.
 */
package gallery

import androidx.recyclerview.widget.DiffUtil
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem

/**
 * Compares gallery items by id, and their contents by equality.
 */
internal class GalleryDiffCallback : DiffUtil.ItemCallback<GalleryMediaItem>() {
    override fun areItemsTheSame(oldItem: GalleryMediaItem, newItem: GalleryMediaItem): Boolean = oldItem.id == newItem.id

    /**
     * This uses the item's equals, so equal ids with different contents cause a rebind.
     */
    override fun areContentsTheSame(oldItem: GalleryMediaItem, newItem: GalleryMediaItem): Boolean = oldItem == newItem

    companion object {
        fun create(): DiffUtil.ItemCallback<GalleryMediaItem> = GalleryDiffCallback()
    }
}
