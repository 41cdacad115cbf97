/*
 * Binds one ToolbarFilter to a CardTextBinding row and forwards taps on it to the adapter's
 * callback.
 */
package app.toolbar

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.CardTextBinding
import filter.ToolbarFilter

class FilterViewHolder(private val binding: CardTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(filter: ToolbarFilter, onFilterClick: (ToolbarFilter) -> Unit) {
        binding.setData(filter)
        // Applies the binding at once, so a recycled row never briefly shows its previous filter.
        binding.executePendingBindings()
        itemView.setOnClickListener {
            // The callback runs 200 ms after the tap; each rebind replaces the row's earlier
            // listener.
            itemView.postDelayed(
                { onFilterClick.invoke(filter) }, 200
            )
        }
    }
}
