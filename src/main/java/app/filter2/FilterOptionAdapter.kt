/*
 * Shows filter options as range rows, one RangeFilterViewHolder per option. setFilterOptions swaps
 * the list and redraws every row. Each holder gets the click callback and the translation
 * formatter passed to the constructor.
 */
package app.filter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterOptionBinding2
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.FilterOptionModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import search.filter.viewholder.RangeFilterViewHolder

class FilterOptionAdapter(
    private val onChipClick: (String, DataPostPayload) -> Unit,
    private val translationUtils: TranslationFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var options: List<FilterOptionModel> = emptyList()

    fun setFilterOptions(filterOptions: List<FilterOptionModel>) {
        this.options = filterOptions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only RangeFilterViewHolder is ever created below, so every row is bound. A holder of any
        // other class would be skipped silently.
        when (holder) {
            is RangeFilterViewHolder -> holder.bind(options[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType is ignored because there is only one row layout.
        val binding = FilterOptionBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return RangeFilterViewHolder(binding, onChipClick, translationUtils)
    }
}
