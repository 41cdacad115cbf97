/*
 * Binds one gallery media item to its data-binding layout and reports taps on the row as an
 * adapter position.
 */
package app.gallery.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GalleryItemBinding
import com.velvevex.mobile.model.local.product.gallery.GalleryMediaItem

class GalleryMediaViewHolder(
    private val binding: GalleryItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(mediaItem: GalleryMediaItem, onImageClick: (Int) -> Unit) {
        binding.mediaItem = mediaItem
        // Applies the binding now rather than on the next frame, so the recycled view shows this
        // item at once.
        binding.executePendingBindings()

        binding.root.setOnClickListener {
            onItemClicked(onImageClick)
        }
    }

    /**
     * bindingAdapterPosition is read when the click happens, not when bind runs.
     */
    private fun onItemClicked(onImageClick: (Int) -> Unit) {
        onImageClick(this.bindingAdapterPosition)
    }
}
