/*
 * Shows filter options as chips, one ChipViewHolder per option, all with one layout.
 * setFilterOptions swaps the list and redraws every row, and each holder created receives the same
 * click callback from the constructor.
 */
package app.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterOptionBinding
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import search.filter.viewholder.ChipViewHolder

class FilterChipAdapter(
    private val onChipClick: (String, DataPostPayload) -> Unit
) : RecyclerView.Adapter<ChipViewHolder>() {

    private var options: List<FilterOptionModel> = emptyList()

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        // The position indexes straight into options, so the list must not change between notify
        // and bind.
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding = FilterOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding, onChipClick)
    }

    fun setFilterOptions(filterOptions: List<FilterOptionModel>) {
        this.options = filterOptions
        // This is a full redraw with no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size
}
