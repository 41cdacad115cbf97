/*
 * Holds a search suggestion title row and pushes its model into the generated binding.
 */
package app.search.suggestion2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchSuggestionTitleItemBinding
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionTitleItemModel

class SearchSuggestionTitleViewHolder(private val binding: SearchSuggestionTitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(searchSuggestionTitleItemModel: SearchSuggestionTitleItemModel) {
        binding.setModel(searchSuggestionTitleItemModel)
        // Applies the binding now, so a recycled row never shows the previous title.
        binding.executePendingBindings()
    }
}
