/*
 * Shows search suggestions as three view types: 0 is a title row, 1 is a clickable suggestion row
 * that also receives the current query, and 2 is an empty placeholder row. updateSuggestions
 * replaces the whole list and the query, then redraws everything. Each view type comes from the
 * model's itemType, which must agree with the model class, because binding casts both the holder
 * and the model to match that type.
 */
package ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchSuggestionItemBinding
import app.databinding.SearchSuggestionTitleItemBinding
import app.resources.R
import app.search.ui.EmptyViewHolder
import app.search.ui.SearchSuggestionTitleViewHolder
import app.search.ui.SearchSuggestionViewHolder
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionTitleItemModel
import com.velvevex.mobile.model.remote.search.suggestion.Suggestion

class SearchSuggestionAdapter(
    private val onClick: (Suggestion) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to each suggestion row at bind time; it is reset to empty whenever updateSuggestions
     * is called without a query.
     */
    private var query = ""
    private val suggestions = mutableListOf<SearchSuggestionBaseItemModel>()

    fun updateSuggestions(suggestions: List<SearchSuggestionBaseItemModel>, query: String = "") {
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not seen until the next update.
        this.suggestions.clear()
        this.suggestions.addAll(suggestions)
        this.query = query
        // Full refresh: every visible row is rebound, since no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = suggestions.size

    override fun getItemViewType(position: Int) = suggestions[position].itemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (suggestions[position].itemType) {
            0 -> {
                (holder as SearchSuggestionTitleViewHolder).bind(suggestions[position] as SearchSuggestionTitleItemModel)
            }
            1 -> {
                (holder as SearchSuggestionViewHolder).bind(
                    searchSuggestionItemModel = suggestions[position] as SearchSuggestionItemModel,
                    query = query,
                    onClick = onClick
                )
            }
            2 -> {
                // Empty ViewHolder No need for binding.
            }
            else -> error("Invalid ViewType: ${suggestions[position].itemType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each type here must match the holder class that onBindViewHolder casts to, or binding
        // fails with a ClassCastException; an unknown type throws IllegalStateException.
        return when (viewType) {
            1 -> {
                SearchSuggestionViewHolder(SearchSuggestionItemBinding.inflate(inflater, parent, false))
            }
            0 -> {
                SearchSuggestionTitleViewHolder(SearchSuggestionTitleItemBinding.inflate(inflater, parent, false))
            }
            2 -> {
                EmptyViewHolder(inflater.inflate(R.layout.suggestion_empty_item, parent, false))
            }
            else -> error("Invalid ViewType: $viewType")
        }
    }
}
