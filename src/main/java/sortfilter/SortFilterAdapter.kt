/*
 * Shows the options of one property filter as rows and binds each row with details from the
 * current PropertyFilter. setFilter replaces both the filter and its option list, then rebinds
 * every row. Before the first call, rows come from the constructor list, checked against a default
 * tree-type filter.
 */
package sortfilter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RatingSortFilterBinding
import app.ui.filter.SortFilterViewHolder
import com.velvevex.mobile.model.remote.FilterSelectionType
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.SortFilter

class SortFilterAdapter(
    private var filters: List<SortFilter>,
    private val onFilterClick: (SortFilter) -> Unit
) : RecyclerView.Adapter<SortFilterViewHolder>() {

    private var propertyFilter = PropertyFilter(selectionType = FilterSelectionType.TREE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortFilterViewHolder {
        val binding = RatingSortFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SortFilterViewHolder(binding, onFilterClick)
    }

    override fun onBindViewHolder(holder: SortFilterViewHolder, position: Int) {
        val context = holder.itemView.context
        // Each row learns whether the row below it is selected. The last row gets false, which
        // keeps the index within the list.
        val next = if (position < itemCount - 1) {
            filters[position + 1].isSelected
        } else {
            false
        }
        val filter = filters[position]
        // A null selection type falls back to TREE.
        val type = propertyFilter.selectionType ?: FilterSelectionType.TREE
        val estimatedCount = propertyFilter.estimatedResultCountOfAllOptions
        val anyOptionSelected = propertyFilter.isAnyOptionSelected
        // Only a filter with the key "ratings" is bound as a rating filter.
        val isRatingFilter = propertyFilter.key == "ratings"
        holder.bind(context, filter, type, next, anyOptionSelected, estimatedCount, isRatingFilter)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFilter(newFilter: PropertyFilter) {
        propertyFilter = newFilter
        filters = newFilter.options
        notifyDataSetChanged()
    }
}
