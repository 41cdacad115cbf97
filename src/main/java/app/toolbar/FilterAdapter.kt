/*
 * Shows a list of ToolbarFilter items in a RecyclerView. Each row is inflated from
 * CardTextBinding, filled by FilterViewHolder and wired to the one click callback given at
 * construction. setFilters replaces the whole list and redraws every row.
 */
package app.toolbar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.CardTextBinding
import filter.ToolbarFilter

class FilterAdapter(
    filter: List<ToolbarFilter>,
    private val onFilterClick: (ToolbarFilter) -> Unit
) : RecyclerView.Adapter<FilterViewHolder>() {

    private var items: List<ToolbarFilter> = filter

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(items[position], this.onFilterClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val binding = CardTextBinding.inflate(inflater, parent, false)
        return FilterViewHolder(binding)
    }

    fun setFilters(filter: List<ToolbarFilter>) {
        this.items = filter
        // No diff is computed, so every row is rebound; without this call the view keeps showing
        // the old list.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
