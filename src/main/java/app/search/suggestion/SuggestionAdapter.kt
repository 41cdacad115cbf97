/*
 * Shows search suggestions in a RecyclerView as three kinds of rows: section titles, clickable
 * suggestions and placeholders. submitSuggestions replaces the whole list. Each item's itemType
 * chooses both the holder built in onCreateViewHolder and the cast made in onBindViewHolder, so an
 * item's type number must match its model class. Clicks on suggestion rows go to the onClick
 * callback given at construction.
 */
package app.search.suggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.SearchSuggestionBinding
import app.databinding.SearchSuggestionTitleItemBinding
import app.resources.R
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionBaseItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionItemModel
import com.velvevex.eci.service.viewstatemodel.search.SearchSuggestionTitleItemModel
import com.velvevex.mobile.model.remote.search.suggestion.Suggestion
import app.search.suggestion2.PlaceholderViewHolder
import app.search.suggestion2.SearchSuggestionTitleViewHolder
import app.search.suggestion2.SearchSuggestionViewHolder

class SuggestionAdapter(
    private val onClick: (item: Suggestion) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Owned by the adapter. Items are copied in, so later changes to the caller's list have no
     * effect until it is submitted again.
     */
    private val suggestions = mutableListOf<SearchSuggestionBaseItemModel>()

    fun submitSuggestions(suggestions: List<SearchSuggestionBaseItemModel>) {
        this.suggestions.clear()
        this.suggestions.addAll(suggestions)
        // Rebinds every row, even when only one entry changed.
        notifyDataSetChanged()
    }

    /**
     * Passes through the item's own itemType. Any value other than 0, 1 or 2 makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int =
        when (val itemModel = suggestions[position]) {
            is SearchSuggestionBaseItemModel -> {
                itemModel.itemType
            }
        }

    override fun getItemCount(): Int = suggestions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // View types: 0 = title, 1 = suggestion, 2 = placeholder
        when (val itemType = suggestions[position].itemType) {
            // If an item has itemType 0 but is not a SearchSuggestionTitleItemModel, this cast
            // throws ClassCastException.
            0 -> {
                (suggestions[position] as SearchSuggestionTitleItemModel).let {
                    (holder as SearchSuggestionTitleViewHolder).bind(it)
                }
            }

            // Only this row type receives onClick, so titles and placeholders cannot be clicked
            // through this adapter.
            1 -> {
                (suggestions[position] as SearchSuggestionItemModel).let { suggestion ->
                    (holder as SearchSuggestionViewHolder).bind(suggestion, onClick)
                }
            }

            // Placeholder rows show a static layout and have no data to bind.
            2 -> {
                // no-op
            }

            else -> throw IllegalStateException(
                "Invalid ViewType: $itemType"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                SearchSuggestionTitleViewHolder(
                    SearchSuggestionTitleItemBinding.inflate(layoutInflater, parent, false)
                )
            }

            1 -> {
                SearchSuggestionViewHolder(
                    SearchSuggestionBinding.inflate(layoutInflater, parent, false)
                )
            }

            // Uses a plain inflated view instead of a binding class, because nothing is bound to
            // it later.
            2 -> {
                PlaceholderViewHolder(
                    layoutInflater.inflate(R.layout.placeholder_item, parent, false)
                )
            }

            else -> throw IllegalStateException("Invalid ViewType: $viewType")
        }
    }
}
