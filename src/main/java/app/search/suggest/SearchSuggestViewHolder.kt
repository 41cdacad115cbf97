/*
 * Binds search suggestion rows and section header rows in a RecyclerView, with one sealed subclass
 * for each row binding type. Each subclass's bind checks the SectionItem type and does nothing for
 * any other kind. A mismatched item therefore leaves a recycled row's earlier text and click
 * listener in place.
 */
package app.search.suggest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.search.LabelBinding
import app.binding.search.SuggestTextBinding
import app.store.SearchSuggestion
import app.ui.helpers.StringUtils
import app.ui.section.SectionItem

sealed class SearchSuggestViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun bind(searchSuggest: SectionItem)

    class SearchSuggestItemViewHolder(
        private val binding: SuggestTextBinding,
        private val selectionListener: (SearchSuggestion) -> Unit
    ) : SearchSuggestViewHolder(binding.root) {

        override fun bind(searchSuggest: SectionItem) {
            if (searchSuggest is SectionItem.SectionEntry) {
                // The spanned text is built by StringUtils.boldSubstring from the suggestion's
                // query and the term the user typed.
                binding.setSpannedText(
                    StringUtils.boldSubstring(
                        searchSuggest.suggest.searchQuery,
                        searchSuggest.searchTerm,
                    ),
                )
                // This applies the binding immediately instead of on the next frame, so a recycled
                // row shows the new text before it is measured.
                binding.executePendingBindings()
                binding.container.setOnClickListener {
                    selectionListener(searchSuggest.suggest)
                }
            }
        }
    }

    class SearchActionViewHolder(
        private val binding: LabelBinding,
    ) : SearchSuggestViewHolder(binding.root) {

        override fun bind(searchSuggest: SectionItem) {
            if (searchSuggest is SectionItem.SectionHeader) {
                binding.title = searchSuggest.title
                binding.subtitle = searchSuggest.action

                binding.executePendingBindings()
                // The header's action is wired to the subtitle view only, not to the whole row.
                binding.subtitleView.setOnClickListener { searchSuggest.onActionClicked() }
            }
        }
    }
}
