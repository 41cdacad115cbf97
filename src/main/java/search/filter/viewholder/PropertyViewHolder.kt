package search.filter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.FilterModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import app.databinding.FilterItemBinding2

class PropertyViewHolder(
    private val binding: FilterItemBinding2,
    private val onPropertyClick: (
        title: String,
        dataPath: String,
        payload: DataPostPayload
    ) -> Unit,
    private val onPropertyReset: (dataPath: String, payload: DataPostPayload) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows a filter as a row with two actions, both carrying the filter's reset data path and
     * payload. A tap on the row sends the filter name to onPropertyClick, and a tap on the close
     * icon calls onPropertyReset.
     */
    fun bind(filter: FilterModel) {
        binding.setFilterModel(filter)
        binding.closeIcon.setOnClickListener {
            onPropertyReset(filter.resetDataPath, filter.resetDataPostPayload)
        }
        itemView.setOnClickListener {
            onPropertyClick(filter.name, filter.resetDataPath, filter.resetDataPostPayload)
        }
        // Forces the bound filter onto the views immediately, so a recycled row doesn't briefly
        // show the previous filter.
        binding.executePendingBindings()
    }
}
