/*
 * Shows a search suggestion section title from its item model via data binding.
 */
package app.search.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchSuggestionTitleItemBinding
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionTitleItemModel

class SearchSuggestionTitleViewHolder(private var binding: SearchSuggestionTitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(searchSuggestionTitleItemModel: SearchSuggestionTitleItemModel) {
        binding.setModel(searchSuggestionTitleItemModel)
        // Applies the binding at once so the recycled view shows this title right away.
        binding.executePendingBindings()
    }
}
