/*
 * Shows a list of filter models in a RecyclerView, choosing one of five row layouts from each
 * model's integer type. setFilters replaces the whole list and redraws every row. getItemViewType
 * passes each model's type to onCreateViewHolder, which maps it to a binding and a holder and
 * hands the constructor's callbacks to that holder. onBindViewHolder then passes the model at that
 * position to whichever holder was created. The adapter never calls the callbacks itself; only the
 * holders receive them.
 */
package app.filter2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBinding
import app.databinding.FilterBinding2
import app.databinding.LinearTextBinding
import app.databinding.SectionTitleBinding
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.FilterModel
import com.velvevex.mobile.model.remote.search.DataPostPayload
import search.filter.viewholder.ChipGroupViewHolder
import search.filter.viewholder.ExpandableChipsViewHolder
import search.filter.viewholder.PropertyViewHolder
import search.filter.viewholder.ResetViewHolder
import search.filter.viewholder.SimpleFilterViewHolder

class FilterAdapter(
    private val onPropertyClick: (String, String, DataPostPayload) -> Unit,
    private val onPropertyReset: (String, DataPostPayload) -> Unit,
    private val onChipClick: (String, DataPostPayload) -> Unit,
    private val onResetClick: () -> Unit,
    private val translationUtils: TranslationFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var filters: List<FilterModel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setFilters(filters: List<FilterModel>) {
        // The caller's list is kept as given, so later edits to it reach the screen only after
        // another call here.
        this.filters = filters
        // Every row is rebound with no diffing, so scroll animations and item-level updates are
        // lost on each change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    /**
     * This number decides which branch onCreateViewHolder takes, so any model type outside 0..4
     * makes row creation throw.
     */
    override fun getItemViewType(position: Int): Int =
        filters[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, not by view type. The reset row binds without the model,
        // and any other holder class is left unbound without an error.
        when (holder) {
            is ExpandableChipsViewHolder -> holder.bind(filters[position])
            is SimpleFilterViewHolder -> holder.bind(filters[position])
            is PropertyViewHolder -> holder.bind(filters[position])
            is ChipGroupViewHolder -> holder.bind(filters[position])
            is ResetViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = FilterBinding.inflate(inflater, parent, false)
                ExpandableChipsViewHolder(binding, onChipClick)
            }
            1 -> {
                val binding = SectionTitleBinding.inflate(inflater, parent, false)
                SimpleFilterViewHolder(binding)
            }
            2 -> {
                val binding = app.databinding.FilterItemBinding2.inflate(inflater, parent, false)
                PropertyViewHolder(binding, onPropertyClick, onPropertyReset)
            }
            3 -> {
                val binding = FilterBinding2.inflate(inflater, parent, false)
                ChipGroupViewHolder(binding, onChipClick, translationUtils)
            }
            4 -> {
                val binding = LinearTextBinding.inflate(inflater, parent, false)
                ResetViewHolder(binding, onResetClick)
            }
            else -> {
                // For example, a model with type 5 ends here, and the message carries that number
                // between the arrows.
                val message = "Undefined view type ->$viewType<- found in FilterAdapter "
                throw IllegalArgumentException(message)
            }
        }
    }
}
