/*
 * Binds a flyer list section header and tags its root view "sectionHeader" on every bind.
 */
package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.AbstractItemBinding
import app.preview.FlyerListItem

class SectionHeaderViewHolder(private val dataBinding: AbstractItemBinding) :
    RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(header: FlyerListItem.HeaderItem) {
        dataBinding.item = header
        dataBinding.root.tag = "sectionHeader"
        // Applies the header immediately, so a recycled view shows the new header at once.
        dataBinding.executePendingBindings()
    }

}
