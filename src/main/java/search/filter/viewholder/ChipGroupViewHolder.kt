/*
 * Shows a filter whose options sit in a nested chip list. One FilterOptionAdapter per holder gets
 * the click callback and translation formatter, is attached once, and is refilled on each bind.
 */
package search.filter.viewholder

import app.filter2.FilterOptionAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.FilterModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import app.databinding.FilterBinding2
import app.translation.TranslationFormatter

class ChipGroupViewHolder(
    private val binding: FilterBinding2,
    onChipClick: (String, DataPostPayload) -> Unit,
    translationUtils: TranslationFormatter
) : RecyclerView.ViewHolder(binding.root) {
    private val adapter = FilterOptionAdapter(onChipClick, translationUtils)

    fun bind(filter: FilterModel) {
        binding.setFilter(filter)
        adapter.setFilterOptions(filter.options)
    }

    /**
     * Property initializers and init blocks run in textual order, so adapter already exists here.
     */
    init {
        binding.filterList.adapter = adapter
    }
}
