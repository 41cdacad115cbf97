package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.GalleryItemBinding
import app.gallery.ui.GalleryMediaViewHolder
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem

/**
 * Media gallery adapter.
 *
 * @param onPreviewClick called with the position of the clicked preview
 */
internal class GalleryAdapter(
    private val onPreviewClick: (position: Int) -> Unit,
) : ListAdapter<GalleryMediaItem, GalleryMediaViewHolder>(
    GalleryDiffCallback.create(),
) {
    override fun onBindViewHolder(holder: GalleryMediaViewHolder, position: Int) {
        holder.bind(
            mediaItem = getItem(position),
            onImageClick = onPreviewClick,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryMediaViewHolder {
        // Inflating without a parent drops the layout params of the item's root from XML.
        return GalleryMediaViewHolder(
            binding = GalleryItemBinding.inflate(LayoutInflater.from(parent.context)),
        )
    }

    /**
     * Updates data in the adapter via diff util not to reset the whole list each time.
     *
     * @param list the update list
     */
    fun updateItems(list: List<GalleryMediaItem>) {
        // submitList diffs the new list against the current one with GalleryDiffCallback. Passing
        // the same list instance again is ignored, so callers must pass a new list to see changes.
        submitList(list)
    }
}
