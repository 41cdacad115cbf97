/*
 * Binds one search suggestion row, reports taps with its Suggestion, and, for a non-empty query,
 * sets the title from StringUtils.boldSubstring.
 */
package app.search.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchSuggestionBinding
import app.ui.helpers.StringUtils
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel
import com.velvevex.mobile.model.remote.search.suggestion.Suggestion

class SearchSuggestionViewHolder(private var binding: SearchSuggestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        searchSuggestionItemModel: SearchSuggestionItemModel,
        query: String,
        onClick: (Suggestion) -> Unit
    ) {
        binding.let {
            it.setSuggestionModel(searchSuggestionItemModel)
            it.executePendingBindings()
            it.root.setOnClickListener { onClick(searchSuggestionItemModel.suggestion) }
            if (query.isNotEmpty()) {
                // Set after executePendingBindings so this styled text comes last; with an empty
                // query the title stays as the binding set it.
                it.titleView.text =
                    StringUtils.boldSubstring(searchSuggestionItemModel.suggestion.text, query)
            }
        }
    }
}
