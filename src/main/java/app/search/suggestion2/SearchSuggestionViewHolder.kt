/*
 * Binds one search suggestion row and reports taps on the whole row to a caller-supplied handler
 * as the underlying Suggestion.
 */
package app.search.suggestion2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchSuggestionBinding
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel
import com.velvevex.mobile.model.remote.search.suggestion.Suggestion

class SearchSuggestionViewHolder(private val binding: SearchSuggestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        searchSuggestionItemModel: SearchSuggestionItemModel,
        onClick: (Suggestion) -> Unit
    ) {
        binding.setSuggestionModel(searchSuggestionItemModel)
        binding.executePendingBindings()
        // Each bind replaces the listener, so a recycled row reports the suggestion it currently
        // shows.
        binding.root.setOnClickListener {
            onClick(searchSuggestionItemModel.suggestion)
        }
    }
}
