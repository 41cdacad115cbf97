/*
 * Shows SectionItems as search-suggestion rows, and ListAdapter diffs each submitted list with
 * sectionItemDiffCallback. Each item's viewType picks either a label holder (0) or a suggestion
 * holder (1), and only the suggestion holder gets the selection listener.
 */
package app.ui.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.search.LabelBinding
import app.binding.search.SuggestTextBinding
import app.search.suggest.SearchSuggestViewHolder
import app.store.SearchSuggestion
import app.ui.section.SectionItem

class SelectionAdapter(
    private val selectionListener: (SearchSuggestion) -> Unit,
) : ListAdapter<SectionItem, SearchSuggestViewHolder>(sectionItemDiffCallback) {

    /**
     * The whole SectionItem is passed on, and the holder subtype chosen from its viewType handles
     * it.
     */
    override fun onBindViewHolder(holder: SearchSuggestViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestViewHolder = when (viewType) {
        // label row
        0 ->
            SearchSuggestViewHolder.SearchActionViewHolder(
                LabelBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
            )
        // selectable suggestion row
        1 ->
            SearchSuggestViewHolder.SearchSuggestItemViewHolder(
                SuggestTextBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                ),
                selectionListener
            )
        else -> throw IllegalArgumentException("ViewType not handled!")
    }

    /**
     * Returns the item's own viewType for onCreateViewHolder to map. Any value other than 0 or 1
     * makes it throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType
}
