package app.ui.selection

import androidx.recyclerview.widget.DiffUtil
import app.ui.section.SectionItem

/**
 * Tells the selection lists' rows apart: an entry by its suggestion, a header by its title.
 */
val sectionItemDiffCallback = object : DiffUtil.ItemCallback<SectionItem>() {
    override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem) = when {
        oldItem is SectionItem.SectionEntry && newItem is SectionItem.SectionEntry -> oldItem.suggest == newItem.suggest
        oldItem is SectionItem.SectionHeader && newItem is SectionItem.SectionHeader -> oldItem.title == newItem.title
        else -> false
    }

    override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem) = oldItem == newItem
}
