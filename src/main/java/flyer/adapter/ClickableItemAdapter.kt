/*
 * Displays flyer preview models in a RecyclerView, inflating one image item layout per row and
 * passing each holder its model plus the click callback. List updates are diffed by the callback
 * from ClickableItemDiffCallback.create().
 */
package flyer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding3.ImageItemBinding
import app.preview.FlyerDetailPreviewModel
import ui.viewholder.ItemClickViewHolder

class ClickableItemAdapter(
    private val onClick: (clickedPosition: Int) -> Unit
) : ListAdapter<FlyerDetailPreviewModel, ItemClickViewHolder>(
    ClickableItemDiffCallback.create()
) {
    override fun onBindViewHolder(holder: ItemClickViewHolder, position: Int) {
        // Every row shares the same onClick lambda, which takes a position rather than an item.
        holder.bind(getItem(position), onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemClickViewHolder {
        val binding = ImageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemClickViewHolder(binding)
    }
}
