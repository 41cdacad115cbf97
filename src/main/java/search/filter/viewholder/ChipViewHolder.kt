/*
 * Binds one filter option as a tappable chip. A tap passes the option's dataPath and
 * dataPostPayload to onChipClick.
 */
package search.filter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import app.databinding.FilterOptionBinding

class ChipViewHolder(
    private val binding: FilterOptionBinding, private val onChipClick: (String, DataPostPayload) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(filterOption: FilterOptionModel) {
        binding.setFilterOption(filterOption)
        // The listener is replaced on every bind, so a recycled view reports the option it
        // currently shows.
        binding.root.setOnClickListener {
            onChipClick(filterOption.dataPath, filterOption.dataPostPayload)
        }
        // Applies the new option to the views at once instead of on the next frame.
        binding.executePendingBindings()
    }
}
